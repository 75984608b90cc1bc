package com.example.controlmaqueta;

import static org.junit.Assert.assertEquals;

import android.media.SoundPool;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The model's address in these tests: a loopback address of their own, on port 80 as the app's URL has none. */
    static final String[] MAQUETA = {"127", "0", "0", "2"};
    static final String IP = String.join(".", MAQUETA);
    /**
     * Filled by the server's handler threads and drained by the test thread; poll with a timeout
     * lets a test wait for a request without hanging forever.
     */
    static final BlockingQueue<String> recibidos = new LinkedBlockingQueue<>();
    static HttpServer maqueta;

    @BeforeClass
    public static void arrancarMaqueta() throws Exception {
        // Backlog 0 leaves the queue length to the system default.
        maqueta = HttpServer.create(new InetSocketAddress(IP, 80), 0);
        maqueta.createContext("/", intercambio -> {
            String ruta = intercambio.getRequestURI().getPath();
            recibidos.add(ruta);
            byte[] cuerpo = ("recibido\r\n" + ruta).getBytes(StandardCharsets.UTF_8);
            // Only paths under /ACCION= get 200; any other path gets 404 with the same body, which
            // ConexionWeb is expected to turn into "ERROR: Not Found\n".
            intercambio.sendResponseHeaders(ruta.startsWith("/ACCION=") ? 200 : 404, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
            intercambio.close();
        });
        maqueta.start();
    }

    @AfterClass
    public static void pararMaqueta() {
        maqueta.stop(0);
    }

    /** Counts the SoundPools that are open: made and not yet released. */
    @Implements(SoundPool.class)
    public static class PoolContado extends ShadowSoundPool {
        /**
         * Each SoundPool built under this shadow runs the initializer below once and release()
         * undoes it, so the value is pools made minus pools released.
         */
        static int abiertos;

        {
            abiertos++;
        }

        @Implementation
        protected void release() {
            abiertos--;
        }
    }

    @Before
    public void vaciar() {
        recibidos.clear();
    }

    @Test
    @Config(shadows = PoolContado.class)
    public void eachButtonSendsItsCommand() throws Exception {
        ActivityController<MainActivity> pantalla = CapturaTest.abrir(MAQUETA);
        MainActivity control = pantalla.get();
        String[] interruptores = {"CasaAzul", "CasaRoja", "CasaVerde", "AutoRojo", "AutoNegro", "AutoDorado", "LucesCalle", "Todo"};
        int[] ids = {R.id.toggleButton, R.id.toggleButton2, R.id.toggleButton3, R.id.toggleButton4,
                R.id.toggleButton5, R.id.toggleButton6, R.id.toggleButton7, R.id.toggleButton8};
        for (int i = 0; i < ids.length; i++) {
            control.findViewById(ids[i]).performClick();
            // Toggles start off, so the first click sends ON and the second OFF; if no request
            // arrives within 10 s, poll gives null and the assertion fails.
            assertEquals("/ACCION=" + interruptores[i] + "ON", recibidos.poll(10, TimeUnit.SECONDS));
            control.findViewById(ids[i]).performClick();
            assertEquals("/ACCION=" + interruptores[i] + "OFF", recibidos.poll(10, TimeUnit.SECONDS));
        }
        String[] pulsos = {"AutoRojo", "AutoNegro", "AutoDorado"};
        int[] botones = {R.id.button, R.id.button2, R.id.button3};
        for (int i = 0; i < botones.length; i++) {
            control.findViewById(botones[i]).performClick();
            // The plain buttons send INT, one for each of the three cars.
            assertEquals("/ACCION=" + pulsos[i] + "INT", recibidos.poll(10, TimeUnit.SECONDS));
        }
        // The start sound and every click played through one pool, which closing the screen releases.
        assertEquals(1, PoolContado.abiertos);
        // The pool is checked as released only after the full pause, stop and destroy sequence.
        pantalla.pause().stop().destroy();
        assertEquals(0, PoolContado.abiertos);
    }

    @Test
    public void conexionWebGivesTheBodyTheStatusOrTheFailure() throws Exception {
        MainActivity control = CapturaTest.abrir(MAQUETA).get();
        assertEquals("recibido\n/ACCION=TodoON\n", control.ConexionWeb("http://" + IP + "/ACCION=TodoON"));
        assertEquals("ERROR: Not Found\n", control.ConexionWeb("http://" + IP + "/otra"));
        // Port 1 on this address has no listener, so the connection is refused and ConexionWeb is
        // expected to return just the exception's message.
        assertEquals("Connection refused", control.ConexionWeb("http://" + IP + ":1/"));
        // Backlog 1 lets the connect complete, but nothing accepts or answers, so the read must
        // time out; the call runs on another thread, and the test gives up after 20 s instead of
        // blocking.
        try (ServerSocket muda = new ServerSocket(0, 1, InetAddress.getByName(IP))) {
            Future<String> espera = Executors.newSingleThreadExecutor()
                    .submit(() -> control.ConexionWeb("http://" + IP + ":" + muda.getLocalPort() + "/"));
            assertEquals("Read timed out", espera.get(20, TimeUnit.SECONDS));
        }
    }
}
