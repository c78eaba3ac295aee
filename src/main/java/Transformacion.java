/*
 * Declares a transformation: parameter count, source and result vectors, drawing itself, and a
 * per-object result lookup.
 */
import java.awt.Graphics;
import java.util.Vector;

public interface Transformacion
{
  int getNParameter();

  Vector getObjectsToTransform();

  Vector getObjectsTransformed();

  void paintRepresentation(Graphics g,
      boolean isDinamic, boolean isUnderMouse);

  Object getTransformedOf(Object ob);
}
