/*
 * Registers an inversion as a transformation element with no drawing and no effect: the objects to
 * transform and the transformed objects are the same objetos vector, and getTransformedOf hands
 * back its argument unchanged.
 */
import java.awt.Graphics;
import java.util.Vector;

public class vInversion extends vElementGeom implements Transformacion {
    Vector objetos = new Vector();
    double potencia = 0.0;

    public void removeObjects() {
    }

    public vInversion() {
        setTipo(vInversion);
        setMainTipo(vTransf);
    }
    
    public int getNParameter(){
        return objetos.size();
    }
    
    /**
     * Returns the field itself, so additions to it change what getNParameter counts.
     */
    public Vector getObjectsToTransform(){
        return objetos;
    }

    public Vector getObjectsTransformed(){
        return objetos;
    }

    public void paintRepresentation(Graphics g, boolean paintObjectsToTransform, boolean paintObjectsTransformed){
        paint(g);
    }

    public Object getTransformedOf(Object ob) {
        return ob;
    }
    

    
    // implementing vElementGeom
    void paint(Graphics g){
    }

}
