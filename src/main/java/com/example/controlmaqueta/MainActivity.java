package com.example.controlmaqueta;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Control screen where each button sends one HTTP GET to the address built from the four parts
 * received from Captura.
 */
public class MainActivity extends AppCompatActivity {
    String IP, direccion;
    TextView tv;
    ToggleButton bCasaAzul, bCasaRoja, bCasaVerde, bAutoRojo, bAutoNegro, bAutoDorado, bLucesCalle, bTodo;
    Button bAutoRojoINT, bAutoNegroINT, bAutoDoradoINT;
    SoundPool sp;
    //id de cada sonido ya cargado en sp
    SparseIntArray cargados = new SparseIntArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //se desactiva la rotación de la actividad
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //sonido de inicio
        sonido(R.raw.magia);
        //se buscan todos los objetos botones
        bCasaAzul = findViewById(R.id.toggleButton);
        bCasaRoja = findViewById(R.id.toggleButton2);
        bCasaVerde = findViewById(R.id.toggleButton3);
        bAutoRojo = findViewById(R.id.toggleButton4);
        bAutoNegro = findViewById(R.id.toggleButton5);
        bAutoDorado = findViewById(R.id.toggleButton6);
        bLucesCalle = findViewById(R.id.toggleButton7);
        bTodo = findViewById(R.id.toggleButton8);
        //se buscan todos los objetos botones de pulso
        bAutoRojoINT = findViewById(R.id.button);
        bAutoNegroINT = findViewById(R.id.button2);
        bAutoDoradoINT = findViewById(R.id.button3);
        //se activa el Bundle
        Bundle bolsa = getIntent().getExtras();
        int o1 = bolsa.getInt("O1");
        int o2 = bolsa.getInt("O2");
        int o3 = bolsa.getInt("O3");
        int o4 = bolsa.getInt("O4");
        // se arma la IP
        String IP = o1 + "." + o2 + "." + o3 + "." + o4;
        //se busca el objeto TextView
        tv = findViewById(R.id.textView);
        //se asigna el texto
        tv.setText("IP Maqueta " + IP);
        //se arma la URL
        direccion = "http://" + IP + "/ACCION=";
        //se le "pone" evento al Toggle: Cuando hay un "click" sobre este objeto se ejecuta
        //el código del Toggle
        bCasaAzul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //se crea un objeto de la clase interna Tarea
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                // The toggle has already flipped when onClick runs, so isChecked() is the new
                // state: checked sends ON and unchecked sends OFF.
                if (bCasaAzul.isChecked()) {
                    //se ejecuta la tarea de la conexion web en background
                    T.execute(direccion + "CasaAzulON");
                } else {
                    T.execute(direccion + "CasaAzulOFF");
                }
            }
        });
        bCasaRoja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bCasaRoja.isChecked()) {
                    T.execute(direccion + "CasaRojaON");
                } else {
                    T.execute(direccion + "CasaRojaOFF");
                }
            }
        });
        bCasaVerde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bCasaVerde.isChecked()) {
                    T.execute(direccion + "CasaVerdeON");
                } else {
                    T.execute(direccion + "CasaVerdeOFF");
                }
            }
        });
        bAutoRojo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bAutoRojo.isChecked()) {
                    T.execute(direccion + "AutoRojoON");
                } else {
                    T.execute(direccion + "AutoRojoOFF");
                }
            }
        });
        bAutoNegro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bAutoNegro.isChecked()) {
                    T.execute(direccion + "AutoNegroON");
                } else {
                    T.execute(direccion + "AutoNegroOFF");
                }
            }
        });
        bAutoDorado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bAutoDorado.isChecked()) {
                    T.execute(direccion + "AutoDoradoON");
                } else {
                    T.execute(direccion + "AutoDoradoOFF");
                }
            }
        });
        bLucesCalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bLucesCalle.isChecked()) {
                    T.execute(direccion + "LucesCalleON");
                } else {
                    T.execute(direccion + "LucesCalleOFF");
                }
            }

        });
        bTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                if (bTodo.isChecked()) {
                    T.execute(direccion + "TodoON");
                } else {
                    T.execute(direccion + "TodoOFF");
                }
            }
        });

        // These plain buttons keep no state and always send the same INT command.
        bAutoRojoINT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                T.execute(direccion + "AutoRojoINT");
            }
        });
        bAutoNegroINT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);
                T.execute(direccion + "AutoNegroINT");
            }
        });
        bAutoDoradoINT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea T = new Tarea();
                sonido(R.raw.clic01);

                T.execute(direccion + "AutoDoradoINT");
            }
        });
    }

    //tarea interna para la conexión web
    class Tarea extends AsyncTask<String, Void, String> {
        //la tarea se ejecuta en segundo plano
        @Override
        protected String doInBackground(String... cadDireccion) {
            // This runs off the main thread because Android rejects network calls made on it. Only
            // the first address passed to execute() is used.
            ConexionWeb(cadDireccion[0]);
            return null;
        }

        //se ejecuta al final del hilo en segundo plano
        @Override
        protected void onPostExecute(String cadena) {
            super.onPostExecute(cadena);
        }
    }

    //metodo para probar la conexión web
    String ConexionWeb(String cadDireccion) {
        // The result is the body with a "\n" after every line, an "ERROR: " line for any status
        // other than 200, or the exception message.
        String pagina = "";
        HttpURLConnection conexion = null;
        // The call to getResponseCode() is what sends the request. Failures while connecting or
        // reading, and a model silent for 5 s, end up in the catch.
        try {
            //aquí se declara la url a conectar
            URL url = new URL(cadDireccion);
            //se crea el objeto conexion
            conexion = (HttpURLConnection) url.openConnection();
            // Tasks run one at a time, so a silent model must not hold back the later commands.
            conexion.setConnectTimeout(5000);
            conexion.setReadTimeout(5000);
            //aqui se verifica la conexion
            if (conexion.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader;
                reader = new BufferedReader(new InputStreamReader(conexion.getInputStream()));
                String linea = reader.readLine();
                while (linea != null) {
                    pagina += linea + "\n";
                    linea = reader.readLine();
                }
                reader.close();
            } else {
                pagina += "ERROR: " + conexion.getResponseMessage() + "\n";
            }
        } catch (Exception e) {
            // getMessage() can be null, and then the text "null" is appended.
            pagina += e.getMessage();
        } finally {
            //se cierra la conexion, también tras un error
            if (conexion != null) {
                conexion.disconnect();
            }
        }
        //se devuelve el valor
        return pagina;
    }

    /**
     * Same sound helper as in Captura: the screen's one SoundPool loads each clip once, plays it as
     * soon as it has loaded and replays it from then on; onDestroy releases the pool.
     */
    void sonido(int snd) {
        if (sp == null) {
            sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //el sonido se reproduce cuando termina de cargarse
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int flujoSonido, int estado) {
                soundPool.play(flujoSonido, 1f, 1f, 0, 0, 1f);
            }
        });
        if (cargados.indexOfKey(snd) >= 0) {
            sp.play(cargados.get(snd), 1f, 1f, 0, 0, 1f);
        } else {
            cargados.put(snd, sp.load(this, snd, 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sp.release();
    }
}
