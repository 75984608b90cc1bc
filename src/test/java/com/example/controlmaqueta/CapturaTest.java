/*
 * Robolectric tests for the address-capture screen that the package's launch intent opens. A tap
 * on the image with all four fields filled starts MainActivity with the dotted address, a tap with
 * a field empty shows a toast and starts nothing, and a long press clears the fields. The helpers
 * build activities from intents the way the system would: lanzar opens the launch screen, abrir
 * fills it and follows the intent the tap starts, and MainActivityTest reuses abrir to reach the
 * control screen.
 */
package com.example.controlmaqueta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CapturaTest {

    /** Starts the activity that an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> iniciar(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so a caller asking for the wrong T only fails with a
        // ClassCastException once it uses the activity; a component naming no class on the test
        // classpath throws ClassNotFoundException here.
        Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        return Robolectric.buildActivity(clase, intent).setup();
    }

    /** Starts the activity of the package's launch intent, as the launcher does. */
    static Activity lanzar() throws ClassNotFoundException {
        return iniciar(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).get();
    }

    /** Types the four parts into the launch screen, taps the image and starts what that asks for. */
    static ActivityController<MainActivity> abrir(String... partes) throws ClassNotFoundException {
        Activity captura = lanzar();
        // partes must hold at least four strings, in field order; a shorter array throws
        // ArrayIndexOutOfBoundsException and any extra ones are ignored.
        int[] campos = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4};
        for (int i = 0; i < campos.length; i++) {
            ((EditText) captura.findViewById(campos[i])).setText(partes[i]);
        }
        captura.findViewById(R.id.imageView).performClick();
        // getNextStartedActivity takes the intent that the click asked to start; if the click
        // started nothing it gives null, and iniciar then fails with a NullPointerException.
        return iniciar(shadowOf(captura).getNextStartedActivity());
    }

    @Test
    public void tapOnTheImageOpensTheControlScreenForTheTypedAddress() throws Exception {
        MainActivity control = abrir("127", "0", "0", "2").get();
        assertEquals("IP Maqueta 127.0.0.2", ((TextView) control.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void longPressEmptiesTheFieldsAndFocusesTheFirst() throws Exception {
        Activity captura = lanzar();
        EditText primero = captura.findViewById(R.id.editText);
        EditText ultimo = captura.findViewById(R.id.editText4);
        primero.setText("10");
        ultimo.setText("7");
        ultimo.requestFocus();
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(captura.findViewById(R.id.imageView).performLongClick());
        assertEquals("", primero.getText().toString());
        assertEquals("", ultimo.getText().toString());
        // Focus returns to the first field even though the last one held it before the press.
        assertTrue(primero.hasFocus());
    }

    @Test
    public void tapWithAnEmptyFieldWarnsAndStartsNothing() throws Exception {
        Activity captura = lanzar();
        ((EditText) captura.findViewById(R.id.editText)).setText("10");
        // Only the first field is filled, so the other three are still empty when the image is
        // tapped.
        captura.findViewById(R.id.imageView).performClick();
        assertEquals("Verificar la captura", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(captura).getNextStartedActivity());
    }
}
