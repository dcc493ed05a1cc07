/*
 * Holds the app's custom permission name as a constant for code that checks it.
 */
package tv.valrafen.showfer;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "tv.valrafen.showfer.permission.C2D_MESSAGE";
  }
}
