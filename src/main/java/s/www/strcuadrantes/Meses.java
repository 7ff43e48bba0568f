/*
 * Shows one month as a picture with a grid of sixteen day buttons for one half of the month, and
 * marks the days that have a saved entry. RecuperaMes reads mes and cuadrante. Muestra then picks
 * the picture row and the year, AplicaCuadrante clamps the month and sets the picture, Numeros
 * labels the day slots and hides those past the month's end, and MatrizDias stars the days that
 * are saved. The fields mes, ano and quincedias are shared by all these steps, so each must be set
 * before Muestra or Numeros runs. Arrows and horizontal swipes change the month, the half buttons
 * switch quincedias, and tapping a day opens RegistrarDia with its day of the year.
 */
package s.www.strcuadrantes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Meses extends AppCompatActivity {

    /**
     * Month 1..12 once AplicaCuadrante has clamped it. Siguiente and Anterior can briefly push it
     * to 13 or 0.
     */
    Integer mes;
    /**
     * The code is passed unchanged to every next screen; only Muestra reduces it modulo 100, and
     * only into a local variable.
     */
    Integer cuadrante;
    Integer cuadranteref;
    private long tiempoPrimerClick;
    private static final int INTERVALO = 3000; // 3 segundos para salir

    /**
     * The x where the touch went down; fin tracks the latest x. Their difference at release
     * decides whether the gesture is a swipe.
     */
    float ini;
    float fin;

    /**
     * The year that keys saved days and drives the February 29 and day-of-year checks. ano starts
     * equal to anoglobal, and Muestra lowers it by one for codes 51 and 61.
     */
    Integer anoglobal=2024;
    Integer ano=anoglobal;

    //VARIABLES DE CONTROL
    Integer quincedias=0; // Decide si la matriz de días muestra primera o segunda quincena del mes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meses);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // RecuperaMes reads the extras and draws the first month, so the screen is filled before
        // the swipe listener is attached.
        RecuperaMes();
        ImageView dibujo = (ImageView) findViewById(R.id.Mesesdibujo) ;
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // fin is reset to the start point, so a tap with no MOVE events gives a
                        // difference of 0 and is not taken as a swipe.
                        ini = motionEvent.getX();
                        fin = ini;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release more than 300 px right of the start goes back one month, and
                        // more than 300 px left goes forward. For example, ini 500 and fin 900
                        // give 400, so Anterior runs. Moves of 300 px or less do nothing.
                        if (fin - ini > 300)
                            Anterior();
                        else if (ini - fin > 300)
                            Siguiente();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        fin = motionEvent.getX();
                        break;
                }
                // Returning true consumes the touch, so the view keeps receiving the MOVE and UP
                // events of the same gesture.
                return true;
            }
        };
        dibujo.setOnTouchListener(touchListener);
    }

    public void RecuperaMes() {
        Bundle extras = getIntent().getExtras();
        // A missing mes reads as 0, which AplicaCuadrante clamps to 1, showing the start toast.
        this.mes = extras.getInt("mes");
        this.cuadrante = extras.getInt("cuadrante");
        ImageView imageView = (ImageView)findViewById(R.id.Ant15);
        // The screen opens on the first half, so the control that goes back a half starts hidden.
        imageView.setVisibility(View.INVISIBLE);
        Muestra();
    }

    public void Muestra() {
        // cuadrante arrives offset by 100 here (121 becomes 21 and picks picture row 1) and as is in
        // MesesCalculos. Values outside the listed cases leave the picture unchanged.
        Integer cuadrantereferencia = cuadrante%100;
        // 51 and 61, and their ordinary variants 151 and 161, use the year before. It is set here,
        // before drawing, so that Numeros' February 29 check and MatrizDias' keys both see it.
        if ((cuadrantereferencia == 51) || (cuadrantereferencia == 61)) ano = anoglobal - 1;
        switch (cuadrantereferencia) {
            case 1: AplicaCuadrante(0); break;
            case 11: AplicaCuadrante(0); break;
            case 21: AplicaCuadrante(1); break;
            case 31: AplicaCuadrante(1); break;
            case 41: AplicaCuadrante(2); break;
            case 51: AplicaCuadrante(3); break;
            case 61: AplicaCuadrante(0); break;
            case 71: AplicaCuadrante(2); break;
        }
    }

    public void SiguienteV(View view){Siguiente();}

    public void Siguiente() {
        // A month past 12 is pulled back to 12 in AplicaCuadrante, which also shows the end toast.
        mes++;
        // Each month change starts on the first half of the month, with its half controls.
        quincedias=0;
        findViewById(R.id.Ant15).setVisibility(View.INVISIBLE);
        findViewById(R.id.Sig15).setVisibility(View.VISIBLE);
        Muestra();
    }

    public void AnteriorV(View view){Anterior();}

    public void Anterior() {
        // This can reach 0 at January, and AplicaCuadrante sets it back to 1.
        mes--;
        quincedias=0;
        findViewById(R.id.Ant15).setVisibility(View.INVISIBLE);
        findViewById(R.id.Sig15).setVisibility(View.VISIBLE);
        Muestra();
    }

    public void IrInicio(View view) {
        // Only the code is passed, so month choice starts without this month.
        Intent myIntent = new Intent(this, elige_mes.class);
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    public void Apagar(View view) {Apaga();}

    public void Apaga() {
        // The started MainActivity sees EXIT and runs its own Apaga, which shows the farewell
        // toast and finishes. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
        // MainActivity.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT",true);
        finish();
        startActivity(intent);
    }

    public void Info(View view) {
        Intent myIntent = new Intent(this, Informacion.class);
        // Informacion hands mes and cuadrante back in IrMeses, and it returns to this class only
        // when cuadrante is above 100.
        myIntent.putExtra("mes", MesExtra());
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    /**
     * fila comes from Muestra's switch and selects a row of dibujos, 0 to 4. The method ends by
     * calling Numeros, so the picture and the day grid are redrawn together.
     */
    public void AplicaCuadrante(int fila) {
        ImageView dibujo = (ImageView) findViewById(R.id.Mesesdibujo) ;
        int dibujos[][] = { //Cambiar las imágenes por cada dibujo
                                    {R.drawable.o1,	R.drawable.o2,	R.drawable.o3,	R.drawable.o4,	R.drawable.o5,	R.drawable.o6,	R.drawable.o7,	R.drawable.o8,	R.drawable.o9,	R.drawable.o10,	R.drawable.o11,	R.drawable.o12},
                {R.drawable.ot1,	R.drawable.ot2,	R.drawable.ot3,	R.drawable.ot4,	R.drawable.ot5,	R.drawable.ot6,	R.drawable.ot7,	R.drawable.ot8,	R.drawable.ot9,	R.drawable.ot10,	R.drawable.ot11,	R.drawable.ot12},
                {R.drawable.ok1,	R.drawable.ok2,	R.drawable.ok3,	R.drawable.ok4,	R.drawable.ok5,	R.drawable.ok6,	R.drawable.ok7,	R.drawable.ok8,	R.drawable.ok9,	R.drawable.ok10,	R.drawable.ok11,	R.drawable.ok12},
                {R.drawable.o1,	R.drawable.o2,	R.drawable.o3,	R.drawable.o4,	R.drawable.o5,	R.drawable.o6,	R.drawable.o7,	R.drawable.o8,	R.drawable.o9,	R.drawable.o10,	R.drawable.o11,	R.drawable.o12},
                {R.drawable.o1,	R.drawable.o2,	R.drawable.o3,	R.drawable.o4,	R.drawable.o5,	R.drawable.o6,	R.drawable.o7,	R.drawable.o8,	R.drawable.o9,	R.drawable.o10,	R.drawable.o11,	R.drawable.o12}
        };
        ImageButton botonsig = (ImageButton) findViewById(R.id.imageButtonSIG);
        ImageButton botonant = (ImageButton) findViewById(R.id.imageButtonANT);
        // Both arrows are shown first and hidden again only at the ends, so leaving January or
        // December brings the missing arrow back.
        botonant.setVisibility(View.VISIBLE);
        botonsig.setVisibility(View.VISIBLE);
        // Clamping must come before indexing, because mes 0 or 13 would give index -1 or 12 in
        // dibujos. Each arrow check runs after its clamp, so a clamped month also hides its arrow.
        if (mes < 1) {mes=1;Toast.makeText(this, "Has llegado al principio", Toast.LENGTH_SHORT).show();}
        if (mes == 1) {botonant.setVisibility(View.INVISIBLE);}
        if (mes > 12) {mes=12;Toast.makeText(this, "Has llegado al final", Toast.LENGTH_SHORT).show();}
        if (mes == 12) {botonsig.setVisibility(View.INVISIBLE);}
        // Row fila (0..4), column mes-1, e.g. fila 1 and mes 3 give ot3. Rows 3 and 4
        // repeat row 0.
        dibujo.setImageResource(dibujos[fila][mes-1]);
        // quincedias is passed so that a redraw keeps the current half; Siguiente and Anterior
        // reset it to 0 before calling Muestra.
        Numeros(quincedias);
    }

    public void NumerosMas(View view) {NumerosMasAccion();}

    /**
     * Switches to the second half: the back control appears, the forward one hides, and days
     * 16..31 are drawn.
     */
    public void NumerosMasAccion() {
        ImageView anter15 = (ImageView) findViewById(R.id.Ant15); // Anterior quincena
        ImageView sig15 = (ImageView) findViewById(R.id.Sig15); // Siguiente quincena
        anter15.setVisibility(View.VISIBLE);
        sig15.setVisibility(View.INVISIBLE);
        // CambiaNumero stores the half in quincedias before drawing, because Numeros picks its
        // visibility row from that field rather than from its argument.
        CambiaNumero(1);
    }

    public void NumerosMenos(View view) {NumerosMenosAccion();}

    /**
     * Switches back to the first half, days 1..16, with the controls swapped back.
     */
    public void NumerosMenosAccion() {
        ImageView anter15 = (ImageView) findViewById(R.id.Ant15); // Anterior quincena
        ImageView sig15 = (ImageView) findViewById(R.id.Sig15); // Siguiente quincena
        anter15.setVisibility(View.INVISIBLE);
        sig15.setVisibility(View.VISIBLE);
        CambiaNumero(0);
    }

    public void CambiaNumero(int quincena) {
        quincedias = quincena;
        Numeros(quincena);
    }

    /**
     * Writes the sixteen day labels for the chosen half, hides the slots past the month's last
     * day, and then calls MatrizDias to mark saved days.
     */
    public void Numeros(int quincena) {
        //Esta es la matriz con los números de cada mes
        String numeros[][] =  {{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"}, //primera quincena (0)
                               {"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30" , "31"}};//segunda quincena (1)
        // quincena picks the row of numeros: 0 shows 1..16 and 1 shows 16..31, so day 16 appears
        // in both halves.
        ImageButton boton14 = (ImageButton) findViewById(R.id.botonDia14);
        ImageButton boton15 = (ImageButton) findViewById(R.id.botonDia15);
        ImageButton boton16 = (ImageButton) findViewById(R.id.botonDia16);
        // Asignación de botones y números
        TextView dia1 = (TextView) findViewById(R.id.textViewDia1);
        TextView dia2 = (TextView) findViewById(R.id.textViewDia2);
        TextView dia3 = (TextView) findViewById(R.id.textViewDia3);
        TextView dia4 = (TextView) findViewById(R.id.textViewDia4);
        TextView dia5 = (TextView) findViewById(R.id.textViewDia5);
        TextView dia6 = (TextView) findViewById(R.id.textViewDia6);
        TextView dia7 = (TextView) findViewById(R.id.textViewDia7);
        TextView dia8 = (TextView) findViewById(R.id.textViewDia8);
        TextView dia9 = (TextView) findViewById(R.id.textViewDia9);
        TextView dia10 = (TextView) findViewById(R.id.textViewDia10);
        TextView dia11 = (TextView) findViewById(R.id.textViewDia11);
        TextView dia12 = (TextView) findViewById(R.id.textViewDia12);
        TextView dia13 = (TextView) findViewById(R.id.textViewDia13);
        TextView dia14 = (TextView) findViewById(R.id.textViewDia14);
        TextView dia15 = (TextView) findViewById(R.id.textViewDia15);
        TextView dia16 = (TextView) findViewById(R.id.textViewDia16);
        // Cambio de los números
        dia1.setText(numeros[quincena][0]);
        dia2.setText(numeros[quincena][1]);
        dia3.setText(numeros[quincena][2]);
        dia4.setText(numeros[quincena][3]);
        dia5.setText(numeros[quincena][4]);
        dia6.setText(numeros[quincena][5]);
        dia7.setText(numeros[quincena][6]);
        dia8.setText(numeros[quincena][7]);
        dia9.setText(numeros[quincena][8]);
        dia10.setText(numeros[quincena][9]);
        dia11.setText(numeros[quincena][10]);
        dia12.setText(numeros[quincena][11]);
        dia13.setText(numeros[quincena][12]);
        dia14.setText(numeros[quincena][13]);
        dia15.setText(numeros[quincena][14]);
        dia16.setText(numeros[quincena][15]);

        //Esta matriz causa las desapariciones en febrero
        boolean visible[][]={
                                                                        //Botón 14    15    16
                                {true,	true,	true}, //enero, primera quincena
                                {true,	true,	true}, //febrero
                                {true,	true,	true}, //marzo
                                {true,	true,	true}, //abril
                                {true,	true,	true}, //mayo
                                {true,	true,	true}, //junio
                                {true,	true,	true}, //julio
                                {true,	true,	true}, //agosto
                                {true,	true,	true}, //septiembre
                                {true,	true,	true}, //octubre
                                {true,	true,	true}, //noviembre
                                {true,	true,	true}, //diciembre
                                {true,	true,	true}, //enero, segunda quincena
                                {false,	false,	false}, //febrero
                                {true,	true,	true}, //marzo
                                {true,	true,	false}, //abril
                                {true,	true,	true}, //mayo
                                {true,	true,	false}, //junio
                                {true,	true,	true}, //julio
                                {true,	true,	true}, //agosto
                                {true,	true,	false}, //septiembre
                                {true,	true,	true}, //octubre
                                {true,	true,	false}, //noviembre
                                {true,	true,	true}, //diciembre
        };

        // The row is mes-1 for the first half and mes+11 for the second. The columns are slots 14,
        // 15 and 16, which show days 29, 30 and 31 in the second half. For example, June in the
        // second half reads row 17 {true, true, false}, so day 31 is hidden.
        if ((visible[mes-1+quincedias*12][0])) {
            dia14.setVisibility(View.VISIBLE);
            boton14.setVisibility(View.VISIBLE);
        }
        else {
            // Only the February second-half row has slot 14 set to false. When ano is divisible by
            // 4, day 29 stays visible; otherwise it is hidden with its button.
            if (ano % 4 == 0) {
                dia14.setVisibility(View.VISIBLE);
                boton14.setVisibility(View.VISIBLE);
            }
            else {
                dia14.setVisibility(View.INVISIBLE);
                boton14.setVisibility(View.INVISIBLE);
            }
        }

        if ((visible[mes-1+quincedias*12][1])) {
            dia15.setVisibility(View.VISIBLE);
            boton15.setVisibility(View.VISIBLE);
        }
        else {
            dia15.setVisibility(View.INVISIBLE);
            boton15.setVisibility(View.INVISIBLE);
        }

        if ((visible[mes-1+quincedias*12][2])) {
            dia16.setVisibility(View.VISIBLE);
            boton16.setVisibility(View.VISIBLE);
        }
        else {
            dia16.setVisibility(View.INVISIBLE);
            boton16.setVisibility(View.INVISIBLE);
        }
        // This runs after the labels and visibility are set, so the stars match the month and half
        // now on screen.
        MatrizDias();
    }

    /**
     * Each handler passes its slot number and that slot's day of the year. IrRegistrar turns the
     * slot into the day of the month.
     */
    public void Dia1(View view) {IrRegistrar(CalculaDiaAno(1) , 1);}
    public void Dia2(View view) {IrRegistrar(CalculaDiaAno(2) , 2);}
    public void Dia3(View view) {IrRegistrar(CalculaDiaAno(3) , 3);}
    public void Dia4(View view) {IrRegistrar(CalculaDiaAno(4) , 4);}
    public void Dia5(View view) {IrRegistrar(CalculaDiaAno(5) , 5);}
    public void Dia6(View view) {IrRegistrar(CalculaDiaAno(6) , 6);}
    public void Dia7(View view) {IrRegistrar(CalculaDiaAno(7) , 7);}
    public void Dia9(View view) {IrRegistrar(CalculaDiaAno(9) , 9);}
    public void Dia10(View view) {IrRegistrar(CalculaDiaAno(10) , 10);}
    public void Dia11(View view) {IrRegistrar(CalculaDiaAno(11) , 11);}
    public void Dia12(View view) {IrRegistrar(CalculaDiaAno(12) , 12);}
    public void Dia13(View view) {IrRegistrar(CalculaDiaAno(13) , 13);}

    public void Dia8(View view) {IrRegistrar(CalculaDiaAno(8) , 8);}
    public void Dia14(View view) {IrRegistrar(CalculaDiaAno(14) , 14);}
    public void Dia15(View view) {IrRegistrar(CalculaDiaAno(15) , 15);}
    public void Dia16(View view) {IrRegistrar(CalculaDiaAno(16) , 16);}

    /**
     * casilla is the slot 1..16. In the second half it is shifted by 15, so slot 1 is day 16 and
     * slot 16 is day 31, matching the labels in Numeros.
     */
    public void IrRegistrar(int diaano,int casilla) {
        Intent myIntent = new Intent(this, RegistrarDia.class);
        myIntent.putExtra("mes", MesExtra());
        // For codes 51 and 61 this is anoglobal minus one, the same year that MatrizDias uses in
        // its keys.
        myIntent.putExtra("ano", ano);
        myIntent.putExtra("cuadrante", cuadrante);
        if (quincedias == 1)
            myIntent.putExtra("dia", casilla+15);
        else
            myIntent.putExtra("dia", casilla);
        myIntent.putExtra("diaano", diaano);
        finish();
        this.startActivity(myIntent);
    }

    /**
     * The "mes" extra that the next screen gets and hands back: here the plain month.
     */
    public int MesExtra() {return mes;}

    /**
     * In diasdelano, the first twelve entries are the days before the first of each month in a
     * year without February 29. The last twelve are the same counts plus 15, where each second
     * half begins. The index mes-1+quincedias*12 reads the field quincedias, so the half must be
     * stored before this is called.
     */
    public int CalculaDiaAno(int casilla) {
        int diasdelano[] = {0,31,59,90,120,151,181,212,243,273,304,334,15,46,74,105,135,166,196,227,258,288,319,349};
        // When ano is divisible by 4 and mes is 1 or 2, the sum is used as is; otherwise one day
        // is added for February 29. For example, January second half slot 1 gives 15+1 = 16, and
        // March first half slot 1 gives 59+1+1 = 61.
        if ((ano % 4 == 0) && ((mes == 0) || (mes == 2) || (mes == 1)))
            return (diasdelano[mes-1+quincedias*12]+casilla);
        else
            return (diasdelano[mes-1+quincedias*12]+casilla+1);
    }

    /**
     * Marks each of the sixteen slots with a star when an entry exists under "<day of
     * year>_<year>". Because CalculaDiaAno adds casilla linearly, diadelano+i equals
     * CalculaDiaAno(i+1), the same number IrRegistrar sends as diaano. For example, March first
     * half in 2024 checks the keys 61_2024 to 76_2024.
     */
    public void MatrizDias() {
        int botones[] = {
                R.id.botonDia1,
                R.id.botonDia2,
                R.id.botonDia3,
                R.id.botonDia4,
                R.id.botonDia5,
                R.id.botonDia6,
                R.id.botonDia7,
                R.id.botonDia8,
                R.id.botonDia9,
                R.id.botonDia10,
                R.id.botonDia11,
                R.id.botonDia12,
                R.id.botonDia13,
                R.id.botonDia14,
                R.id.botonDia15,
                R.id.botonDia16
        };
        // The stored value is not used to choose the image: a key that is present gives the star,
        // and a missing key gives the plain button.
        SharedPreferences registrodiasguardados = getSharedPreferences("diasguardados", Context.MODE_PRIVATE);
        int diadelano = CalculaDiaAno(1);
        for (int i=0; i<16; i++) {
            ImageView boton = (ImageView) findViewById(botones[i]);
            String valorguardado = registrodiasguardados.getString((diadelano + i) + "_" + ano, null);
            if (valorguardado == null) {
                boton.setImageResource(R.drawable.botondia);
            }
            else {
                // Only the first slot, when it is saved, shows a toast with its key and stored
                // text; the other saved slots just get the star.
                if (i==0)
                    Toast.makeText(this, diadelano+i + "_" + ano + ": " + registrodiasguardados.getString((diadelano + i) + "_" + ano, null), Toast.LENGTH_SHORT).show();
                boton.setImageResource(R.drawable.botondiaestrella);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms of the previous one leaves through Apaga; otherwise the
        // press shows the hint and stores its time.
        if ((tiempoPrimerClick + INTERVALO) > System.currentTimeMillis())
            Apaga();
        else
            Toast.makeText(this, "Vuelve a presionar para salir", Toast.LENGTH_SHORT).show();
        tiempoPrimerClick = System.currentTimeMillis();
    }

}
