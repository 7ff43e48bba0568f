package s.www.strcuadrantes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the working cuadrante. cuadrante 0 means the screen was opened with no current choice:
 * reset and back stay hidden and the pick is saved as default without asking.
 */
public class Seleccion extends AppCompatActivity {
    private long tiempoPrimerClick;
    /**
     * Window in milliseconds for the second back press that exits.
     */
    private static final int INTERVALO = 3000;
    /**
     * Taps left before the test cuadrante 123 opens.
     */
    int pruebas=15;
    int opcion;
    int cuadrante;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleccion);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RecuperaCuadrante();
        Interfaz();
    }

    public void RecuperaCuadrante(){// SE OBTIENE EL CUADRANTE SELECCIONADO
        Bundle bundle = this.getIntent().getExtras();
        cuadrante = bundle.getInt("cuadrante");
    }

    public void Interfaz(){
        ImageButton reset = (ImageButton) findViewById(R.id.buttonReset);
        ImageButton atras = (ImageButton) findViewById(R.id.BotonAtras);
        if (cuadrante==0){ reset.setVisibility(View.INVISIBLE); atras.setVisibility(View.INVISIBLE);}
        else{ reset.setVisibility(View.VISIBLE); atras.setVisibility(View.VISIBLE);}
    }

    public void IrInicio(Integer cambia){
        Intent intent = new Intent(this,elige_mes.class);
        // With 0 no extra is added, and elige_mes then reads cuadrante as 0 through getInt's
        // default.
        if(cambia>0) {
            intent.putExtra("cuadrante", cambia);
        }
        finish();
        startActivity(intent);
    }

    public void CambiarValor(Integer modi){
        // "inicio" in "datos" holds the default cuadrante. 0 clears it, and no toast is shown for
        // it.
        SharedPreferences preferencias = getSharedPreferences("datos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt("inicio",modi);
        editor.commit();
        if (modi!=0) Toast.makeText(this,"SELECCIÓN GUARDADA",Toast.LENGTH_SHORT).show();
    }

            //IMPORTANTE-------- LA PRIMERA CIFRA MANTENEMAS EL NUMERO DEL 1 AL 7 PARA NO CAMBIAR LOS IDS, LA SEGUNDA CIFRA PERMITIRÁ GESTIONAR CUADRANTES ORDINARIOS Y RESTAR 100 PARA QUE NO MUESTRE DATOS y el ORDINARIO SEA ENSEÑADO

    public void PuertollanoP(View view){
        // Site codes end in 1 and stay below 100, so elige_mes can add or subtract 100 to switch
        // to the ordinary variant and keep the site.
        GuardarOpcion(1);
    }

    public void PuertollanoQ(View view){
        GuardarOpcion(11);
    }

    public void TarragonaP(View view){
        GuardarOpcion(21);
    }

    public void TarragonaQ(View view){
        GuardarOpcion(31);
    }

    public void Cartagena(View view){
        GuardarOpcion(41);
    }

    public void Coruna(View view){
        GuardarOpcion(51);
    }

    public void Sesema(View view){
        GuardarOpcion(61);
    }
    public void Sabic(View view){
        GuardarOpcion(71);
    }

    public void Pruebas(View view){ // FUNCION PARA TENER ACCESO AL CUADRANTE DE PRUEBA PULSANDO 15 VECES
        pruebas--;
        // Starting at 15, the 15th tap opens 123. The toast shows only when 1 tap is left. A tap
        // after reaching 0 drops to -1 and resets the count to 20.
        if(pruebas == 0) GuardarOpcion(123);
        else{
            if (pruebas<2 && pruebas>0) Toast.makeText(this,"Versión de pruebas en: " + pruebas,Toast.LENGTH_SHORT).show();
            if (pruebas<0) pruebas=20;
        }
    }

    public void Resetea(View view){
        VerificarReset();
    }

    private void VerificarReset(){
        new AlertDialog.Builder(this)

                .setTitle("Advertencia:")
                .setMessage("Se va a restaurar la aplicación a sus valores iniciales.")
                .setPositiveButton("CONTINUAR", new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the default, resets the first-use version, then leaves through
                        // MainActivity.
                        CambiarValor(0);// SE RESETEA EL ACCESO POR DEFECTO
                        VersionReset();// SE RESETEA LA VERSION DE PRIMER USO
                        Apaga();
                    }
                })
                .setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void GuardarOpcion(int modi){// SE GUARDA LA NUEVA OPCION DE CUADRANTE
        opcion=modi;
        // With cuadrante 0 the pick always becomes the default.
        if(cuadrante== 0) AplicaOpcion(true); // SI ES INICIO SE ESTABLECE SIEMPRE COMO ELECCIÓN POR DEFECTO
        else{ // SI ES APERTURA DE SELECION, SE PREGUNTA ANTES COMO SE VA APLICAR
            new AlertDialog.Builder(this)

                    .setTitle("¿Establecer como opción de Inicio de la APP?")
                    .setMessage("SI: Al abrir la aplicación estará seleccionado este cuadrante por defecto.\nNO: Se visualizá el cuadrante elegido solo en esta ocasión.")
                    .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AplicaOpcion(true); // SI SE ACEPTA, ESTABLECEMOS LA ELECCIÓN COMO OPCIÓN POR DEFECTO
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AplicaOpcion(false); // SINO  SIMPLEMENTE VISUALIZAMOS LA ELECCIÓN PERO SIN ESTABLECER QUE SEA POR DEFECTO
                        }
                    })
                    .show();
        }
    }

    public void AplicaOpcion(boolean estado){// SE ABRE EL MENU DE MESES, SI EL ESTADO ES TRUE SE ESTABLECE EL CUADRANTE ELEGIDO COMO OPCIÓN POR DEFECTO
        if(estado) CambiarValor(opcion);
        // opcion is always above 0 here, so IrInicio always passes it as the extra.
        IrInicio(opcion);
    }

    public void Home(View view){
        Intent intent = new Intent(this,elige_mes.class);
        intent.putExtra("cuadrante",cuadrante);
        finish();
        startActivity(intent);
    }

    public void Apagar (View view){
        Apaga();
    }

    public void Apaga (){
        // CLEAR_TOP removes the activities above MainActivity in the task, and it receives
        // EXIT=true.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {// BOTON ATRÁS DE NUESTRA  APLICACIÓN
        // tiempoPrimerClick starts at 0, so the first press only shows the toast. The time is
        // updated on every press, so each press restarts the 3000 ms window.
        if (tiempoPrimerClick + INTERVALO > System.currentTimeMillis()) {
            Apaga();
        } else {
            Toast.makeText(this, "Vuelve a presionar para salir", Toast.LENGTH_SHORT).show();
        }
        tiempoPrimerClick = System.currentTimeMillis();
    }

    public void BotonShare(View view){
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=s.www.strcuadrantes");
        startActivity(Intent.createChooser(shareIntent, "Compartir aplicación por..."));
    }
    public void WEB(View view){
        Uri uri= Uri.parse("https://www.sindicato.example/");
        Intent i = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(i);
    }

    public void VersionReset(){// SE ESTABLECE LA VERSION DE PRIMER USO
        SharedPreferences preferences= getSharedPreferences("datos",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("version",0);
        editor.commit();
    }
}
