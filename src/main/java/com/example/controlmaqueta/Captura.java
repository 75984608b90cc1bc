package com.example.controlmaqueta;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen that collects the four address parts and passes them to MainActivity as ints under
 * the keys "O1" to "O4".
 */
public class Captura extends AppCompatActivity {

    EditText oct1, oct2, oct3, oct4;
    ImageView im;
    SoundPool sp;
    //id de cada sonido ya cargado en sp
    SparseIntArray cargados = new SparseIntArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captura);
        //se desactiva la rotación de la actividad
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //se halla cada editText
        oct1 = findViewById(R.id.editText);
        oct2 = findViewById(R.id.editText2);
        oct3 = findViewById(R.id.editText3);
        oct4 = findViewById(R.id.editText4);

        //se busca la imagen
        im = findViewById(R.id.imageView);

        //se le "pone un "evento largo" sobre la imagen para "borrar todo"
        im.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press empties all four fields, plays the bubble sound and puts the cursor
                // back in the first field.
                oct1.setText("");
                oct2.setText("");
                oct3.setText("");
                oct4.setText("");

                sonido(R.raw.burbuja);
                oct1.requestFocus();
                // Returning true consumes the long press, so the normal click does not also fire
                // and try to send the empty fields.
                return true;
            }
        });


        //se le "pone" evento a la imagen: Cuando hay un "click" sobre este objeto se ejecuta
        //el código de la imagen
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //se "captura" los componentes de la IP en variables
                    int o1 = Integer.parseInt(oct1.getText().toString());
                    int o2 = Integer.parseInt(oct2.getText().toString());
                    int o3 = Integer.parseInt(oct3.getText().toString());
                    int o4 = Integer.parseInt(oct4.getText().toString());
                    //se "prepara" las variables para ser enviadas a la siguiente actividad
                    Bundle bolsa = new Bundle();
                    bolsa.putInt("O1", o1);
                    bolsa.putInt("O2", o2);
                    bolsa.putInt("O3", o3);
                    bolsa.putInt("O4", o4);
                    //preparamos el Intent
                    Intent int1 = new Intent(getApplicationContext(), MainActivity.class);
                    //el Intent "transporta" los datos
                    int1.putExtras(bolsa);
                    //se arranca el intent
                    startActivity(int1);
                } catch (Exception e) {
                    //sonido de error
                    sonido(R.raw.tambor);
                    //mensaje
                    Toast.makeText(getApplicationContext(), "Verificar la captura", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //este metodo se usa en los eventos de la imagen (onLongClick y onClick)
    void sonido(int snd) {
        // Loading is asynchronous, so the first play() is called from the load-complete callback,
        // which is registered before load(). Each clip is loaded once into the screen's one pool,
        // which onDestroy releases.
        if (sp == null) {
            sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
        // While this screen is in front, the volume keys control the music stream the sound plays
        // on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //el sonido se reproduce cuando termina de cargarse
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int flujoSonido, int estado) {
                // Both channels at volume 1, priority 0, no loop and normal rate, so the clip
                // plays once.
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
        if (sp != null) {
            sp.release();
        }
    }
}
