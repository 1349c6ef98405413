package in.mivatix.app.ui.dialog;

import d.a.a.a_2;

/**
 * Declares no fields or methods of its own; everything it does comes from the a_2 base class with
 * an Object type argument.
 */
public class AddNumberDialog extends a_2<Object> {

}
