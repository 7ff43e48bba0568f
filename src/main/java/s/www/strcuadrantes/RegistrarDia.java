/*
 * Lets the user record one day's shift type and free-text note for a chosen schedule, or delete
 * that record. onCreate fills the spinner, reads the extras (mes, cuadrante, diaano, dia, ano) and
 * then shows any saved record, so the spinner options and the date fields must exist before
 * VisualizaDatos runs. GuardarDia and BorraDato write through Guarda into the "diasguardados"
 * preferences under the key "diaano_ano", appending each change to a "diario" log, and both then
 * call ATRAS. ATRAS returns to Meses or MesesCalculos, depending on whether cuadrante is above
 * 100.
 */
package s.www.strcuadrantes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegistrarDia extends AppCompatActivity {
    /**
     * Schedule code from the caller; values above 100 select the Meses screen in ATRAS and the
     * plain-month display in VisualizaDatos.
     */
    int cuadrante;
    int dia;
    int mes;
    int ano;
    /**
     * Day number within the year; together with ano it forms the preferences key, so diaano 45
     * gives a key of "45_" followed by the year.
     */
    int diaano;
    boolean chequeado;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_dia);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RellenaSpinner();
        RecuperaDatos();
        VisualizaDatos();
    }

    public void RellenaSpinner(){
        Spinner spinnerDias = (Spinner) findViewById(R.id.spinnerDias);
        // The position in this array is the number stored in each record, and VisualizaDatos reads
        // back one character, so the list must stay at ten entries or fewer.
        String[] opcionesDias= {"-","MAÑANA","TARDE","NOCHE","DESCANSO","12h","OTROS"};
        ArrayAdapter adaptadorDias = new ArrayAdapter(this,android.R.layout.simple_spinner_item,opcionesDias);
        spinnerDias.setAdapter(adaptadorDias);
    }
    public void BotonGuarda(View view){
        GuardarDia();
    }

    public void GuardarDia(){
        TextInputEditText campoComentario = (TextInputEditText)findViewById(R.id.Tcoment);
        Spinner spinnerDias = (Spinner) findViewById(R.id.spinnerDias);
        int seleccion = spinnerDias.getSelectedItemPosition();
        int lon = campoComentario.getText().length();
        // A record counts as empty only when the note is blank and "-" (position 0) is chosen;
        // even then ATRAS still runs and the screen closes without writing.
        if(lon==0&&seleccion == 0)Toast.makeText(this,"REGISTRO VACIO, NO SE HA MODIFICADO NADA",Toast.LENGTH_SHORT).show();
        else {
            String clave= "" + diaano +"_"+ano;
            // Stored as "<position>: <note>", e.g. "4: vacaciones", which VisualizaDatos splits at
            // fixed offsets 0 and 3.
            String dato=""+seleccion+": "+campoComentario.getText();
            Guarda(clave,dato);
            Toast.makeText(this,"SE HA GUARDADO EL REGISTRO ",Toast.LENGTH_SHORT).show();
        }
        ATRAS();
    }

    public void BBorrar(View view){
        BorraDato();
    }

    public void BorraDato(){
        // A null value removes the key from SharedPreferences, but the diario log still gets a
        // line ending in the text "null".
        Guarda(""+diaano+"_"+ano,null);
        Toast.makeText(this,"SE HA BORRADO EL REGISTRO",Toast.LENGTH_SHORT).show();
        ATRAS();
    }

    /**
     * Writes dato under clave and appends "\n<timestamp>: ((clave)) dato" to the running "diario"
     * entry; a missing log starts with a leading newline. commit applies both changes
     * synchronously before the caller navigates away.
     */
    public void Guarda(String clave,String dato){
        String diario;
        Date date = new Date();
        String fecha = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(date);
        SharedPreferences preferences = getSharedPreferences("diasguardados", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        diario = preferences.getString("diario", null);
        if(diario != null)editor.putString("diario", diario+"\n"+fecha+": (("+clave+")) "+dato);
        else editor.putString("diario", "\n"+fecha+": (("+clave+")) "+dato);
        editor.putString(clave, dato);
        editor.commit();
    }


    public void BATRAS(View view){ATRAS();}

    public void ATRAS(){
        Intent intent;
        // Codes above 100 came from Meses, the rest from MesesCalculos; mes is passed back
        // unchanged so the target receives the same encoding it sent.
        if(cuadrante>100)intent = new Intent(this,Meses.class);
        else intent = new Intent(this,MesesCalculos.class);
        intent.putExtra("mes",mes);
        intent.putExtra("cuadrante",cuadrante);
        // finish runs before startActivity, so this screen leaves the back stack and Back cannot
        // reopen it.
        finish();
        startActivity(intent);
    }

    /**
     * Returns the raw "<position>: <note>" string for the current day, or null when nothing is
     * saved.
     */
    public String AccedeDia(){
        SharedPreferences preferences = getSharedPreferences("diasguardados", Context.MODE_PRIVATE);
        return preferences.getString(""+diaano+"_"+ano,null);
    }


    public void RecuperaDatos(){
        Bundle bundle = this.getIntent().getExtras();
        // getInt yields 0 for any missing extra, so an intent without these keys reads day 0, year
        // 0 and key "0_0".
        mes = bundle.getInt("mes");
        cuadrante = bundle.getInt("cuadrante");
        diaano = bundle.getInt("diaano");
        dia = bundle.getInt("dia");
        ano = bundle.getInt("ano");
    }

    public void VisualizaDatos(){
        TextView tvdia = (TextView)findViewById(R.id.textViewDia);
        Spinner spinnerDias = (Spinner) findViewById(R.id.spinnerDias);
        TextView tvmes = (TextView)findViewById(R.id.textViewMes);
        TextView tvano = (TextView)findViewById(R.id.textViewAno);
        TextInputEditText campoComentario = (TextInputEditText)findViewById(R.id.Tcoment);
        tvdia.setText(""+dia);
        // Above 100 (Meses) mes is the plain month. Otherwise it arrives as month*2+1 or +2, as
        // MesesCalculos sends it, and (mes-1)/2 gives back the month: mes 11 -> 5 -> MAY. Values
        // below 3 show DIC.
        if(cuadrante>100)tvmes.setText(Meses3Letras(mes));
        else if(mes<3)tvmes.setText(Meses3Letras(12));//nos aseguramos de obtener el mes anterior
        else tvmes.setText(Meses3Letras((mes-1)/2)); //porque sino salia un mes de adelanto
        tvano.setText(""+ano);
        String coment=AccedeDia();// obtenemos el comentario
        if(coment!=null){//si no existe comentario, no cogemos nada y el campo esta vacio
            // Offset 3 skips the digit plus ": "; from "4: vacaciones" this gives "vacaciones",
            // and character 0 ("4") below selects DESCANSO.
            String comentario= coment.substring(3);

            //obtenemos el tipo de dia
            coment = coment.substring(0,1);
            int tipo=Integer.parseInt(coment);
            spinnerDias.setSelection(tipo);
            campoComentario.setText(comentario);
        }
    }

    public void IrInicio(View view){
        Intent intent = new Intent(this,elige_mes.class);
        intent.putExtra("cuadrante",cuadrante);
        finish();
        startActivity(intent);
    }

    public void Apagar (View view){
        Apaga();
    }

    public void Apaga (){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        finish();
        startActivity(intent);
    }

    /**
     * Maps 1–12 to a three-letter Spanish month; any other number returns an empty string.
     */
    public String Meses3Letras(int num){
        String carText="";
        switch(num){
            case 1:carText="ENE";break;
            case 2:carText="FEB";break;
            case 3:carText="MAR";break;
            case 4:carText="ABR";break;
            case 5:carText="MAY";break;
            case 6:carText="JUN";break;
            case 7:carText="JUL";break;
            case 8:carText="AGO";break;
            case 9:carText="SEP";break;
            case 10:carText="OCT";break;
            case 11:carText="NOV";break;
            case 12:carText="DIC";break;

        }
        return(carText);
    }
}
