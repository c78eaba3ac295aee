/*
 * Holds the command codes that the toolbars send as messages, and turns a received command back
 * into a Spanish description for display. Every code is a dot followed by three characters.
 * getTextoComando matches by prefix, so a command carrying parameters after a colon still finds
 * its text. All shown members are static, so the class is used through its constants and its one
 * method.
 */
import java.awt.Panel;

class VMessages extends Panel {    
/**
 * No two codes are equal and all have the same length. Therefore none is a prefix of another, and
 * the order of checks in getTextoComando does not change the result.
 */
public static final String C_AddTransfInvers		  	=".ati";
public static final String C_AddInverso					=".aio";
public static final String C_AddActivePoint             =".aap";
public static final String C_AddLine2Point              =".al2";
public static final String C_AddI2c 					=".aic";
public static final String C_AddI2r   					=".air";
public static final String C_AddIcr						=".ai2";
public static final String C_AddP3PPoint				=".app";
public static final String C_AddP3PPEnd					=".ape";
public static final String C_AddParalela3P				=".apa";
public static final String C_AddParalelaCota		=".apc";
public static final String C_AddMidPoint	    		=".amp";
public static final String C_AddBarPoint				=".abp";
public static final String C_AddCuaPoint				=".acp";
public static final String C_AddCircleDiam				   =".acd";
public static final String C_AddCircleCR				=".acc";
public static final String C_AddCircle3P				=".ac3";
public static final String C_AddRectaTanPC			    =".at1";
public static final String C_ClearPizarra				=".clr";
public static final String C_UnClearPizarra				=".cls";
public static final String C_ClearLastElement			=".cll";

public static final String C_SwitchVerTextoAll			=".stx";
/**
 * Sent with a colon and the new text appended, as in .ste:A.
 */
public static final String C_ChangeTexto				=".ste";
/**
 * Sent with the checkbox state appended, as .stl:true or .stl:false.
 */
public static final String C_LabelTexto					=".stl";


/**
 * The repeat and move codes differ only in their last digit, and .sc2 for selecting follows the
 * same pattern.
 */
public static final String C_RepeatCommand				=".sc1";
public static final String C_MoveCommand				=".sc0";
public static final String C_SelectCommand				=".sc2";
public static final String C_CAMBIAR_COLOR				=".scc";

public static final String C_Cambiar_Propiedad_Objeto	=".cpo";  // para seleccionar un objeto y cambiar propiedades


public static final String C_IncrPunto					=".cip";
public static final String C_DecrPunto					=".cdp";    




/**
 * Window movement codes: .w followed by two letters for the direction, with .wre returning to the
 * initial view.
 */
public static final String C_Up								=".wup";         
public static final String C_Down							=".wdo";         
public static final String C_Left							=".wle";         
public static final String C_Right							=".wri";        
public static final String C_Reset							=".wre";  



/**
 * indexOf(...)==0 is a prefix test, so .ste:A returns CAMBIAR TEXTO. A null argument throws
 * NullPointerException at the first check.
 */
public static String getTextoComando( String comando ){
	if (comando.indexOf(C_AddTransfInvers)==0)return "CIRCUNFERENCIA DE AUTOINVERSION"  ;  
	if (comando.indexOf(C_AddActivePoint)==0)return "PUNTO ACTIVO"  ;
	if (comando.indexOf(C_AddInverso)==0)return "AÑADIR INNVERSO DE"   ;	
	if (comando.indexOf(C_AddLine2Point)==0)return "AÑADIR LINEA POR DOS PUNTOS"   ;
	if (comando.indexOf(C_AddI2c)==0)return "AÑADIR INTER DOS CIRC"   ;
	if (comando.indexOf(C_AddI2r)==0)return   "AÑADIR INTER DOS RECTAS"   ;
	if (comando.indexOf(C_AddIcr)==0)return    "AÑADIR INTER RECTA Y CIRCUNF"   ;
	if (comando.indexOf(C_AddP3PPoint)==0)return "AÑADIR PERP TRES PUNTOS"   ;
	if (comando.indexOf(C_AddP3PPEnd)==0)return  "AÑADIR PERP TRES PUNTOS FIN"   ;
	if (comando.indexOf(C_AddParalela3P)==0)return "AÑADIR PARALELA TRES PUNTOS"   ;
	if (comando.indexOf(C_AddParalelaCota)==0)return "AÑADIR PARALELA COTA"   ;
	if (comando.indexOf(C_AddMidPoint)==0)return  "AÑADIR PUNTO MEDIO"   ;	
	if (comando.indexOf(C_AddBarPoint)==0)return  "AÑADIR BARICENTRO"   ;
	if (comando.indexOf(C_AddCuaPoint)==0)return   "AÑADIR BARICENTRO TETRAEDRO"   ;
	if (comando.indexOf(C_AddCircleDiam)==0)return   "AÑADIR CIRCUNFERENCIA DIAMETRO"   ;
	if (comando.indexOf(C_AddCircleCR)==0)return    "AÑADIR CIRCUNFERENCIA CENTRO RADIO"   ;
	if (comando.indexOf(C_AddCircle3P)==0)return   "AÑADIR CIRCUNFERENCIA TRES PUNTOS"   ;
	if (comando.indexOf(C_AddRectaTanPC)==0)return   "AÑADIR TANGENTE DESDE UN PUNTO"   ;
	if (comando.indexOf(C_ClearPizarra)==0)return   "BORRAR TODO"   ;
	if (comando.indexOf(C_UnClearPizarra)==0)return   "ANTIBORRAR TODO"   ;
	if (comando.indexOf(C_ClearLastElement)==0)return   "BORRAR ULTIMO ELEMENTO"   ;
	if (comando.indexOf(C_SwitchVerTextoAll)==0)return   "VISUALIZACION TEXTO"   ;
	if (comando.indexOf(C_ChangeTexto)==0)return   "CAMBIAR TEXTO"   ;
	if (comando.indexOf(C_LabelTexto)==0)return   "ETIQUETAR AUTOMATICAMENTE"   ;
	if (comando.indexOf(C_RepeatCommand)==0)return   "MODO REPETIR COMANDOS"   ;
	if (comando.indexOf(C_MoveCommand)==0)return   "MODO MOVER ELEMENTO ACTIVO"   ;
	if (comando.indexOf(C_SelectCommand)==0)return  "MODO SELECCIONAR ELEMENTO"   ;
	if (comando.indexOf(C_CAMBIAR_COLOR)==0)return   "CAMBIAR COLOR"   ;
	if (comando.indexOf(C_Cambiar_Propiedad_Objeto)==0)return   "CAMBIAR PROPIEDAD OBJETO"   ;
	if (comando.indexOf(C_IncrPunto)==0)return   "INCREMENTAR TAMAÑO PUNTO"   ;
	if (comando.indexOf(C_DecrPunto)==0)return   "DECREMENTAR TAMAÑO PUNTO"   ;
	if (comando.indexOf(C_Up)==0)return   "VENTANA ARRIBA"   ;
	if (comando.indexOf(C_Down)==0)return   "VENTANA ABAJO"   ;
	if (comando.indexOf(C_Left)==0)return   "VENTANA IZQUIERDA"   ;
	if (comando.indexOf(C_Right)==0)return   "VENTANA DERECHA"   ;
	if (comando.indexOf(C_Reset)==0)return   "VENTANA INICIAL"   ;
	// A string that starts with no code, such as @:k:ana:, comes back unchanged instead of being
	// dropped.
	return comando;
}


}
