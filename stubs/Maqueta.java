// Stand-in for the scale model's controller, a device that is not rebuilt here: it takes the
// commands that MainActivity sends as GET /ACCION=<item><ON|OFF|INT>, keeps each item's state,
// prints each command with the state that follows, and answers with that state.
// Run: java stubs/Maqueta.java [port]   (port 80 by default, on loopback)

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Maqueta {
    static final Pattern ACCION = Pattern.compile(
            "/ACCION=(?:(CasaAzul|CasaRoja|CasaVerde|LucesCalle|Todo)(ON|OFF)|(AutoRojo|AutoNegro|AutoDorado)(ON|OFF|INT))");

    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Map<String, String> estados = new TreeMap<>();
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", intercambio -> {
            Matcher m = ACCION.matcher(intercambio.getRequestURI().getPath());
            String respuesta;
            int codigo = 404;
            if (m.matches()) {
                String item = m.group(1) != null ? m.group(1) : m.group(3);
                synchronized (estados) {
                    estados.put(item, m.group(1) != null ? m.group(2) : m.group(4));
                    respuesta = item + "=" + estados.get(item);
                    System.out.println(respuesta + "   " + estados);
                }
                codigo = 200;
            } else {
                respuesta = "No existe " + intercambio.getRequestURI().getPath();
            }
            byte[] cuerpo = (respuesta + "\n").getBytes(StandardCharsets.UTF_8);
            intercambio.sendResponseHeaders(codigo, cuerpo.length);
            intercambio.getResponseBody().write(cuerpo);
            intercambio.close();
        });
        servidor.start();
        System.out.println("Maqueta en http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + puerto + "/");
    }
}
