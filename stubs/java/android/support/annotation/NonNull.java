// Replacement for the support library's NonNull annotation: a marker with no behaviour.
package android.support.annotation;

public @interface NonNull {
}
