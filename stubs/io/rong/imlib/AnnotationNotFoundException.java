// Stand-in for RongCloud's io.rong.imlib.AnnotationNotFoundException: thrown when a registered
// content class has no @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
