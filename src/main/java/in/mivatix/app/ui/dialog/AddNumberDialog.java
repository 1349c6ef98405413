package in.mivatix.app.ui.dialog;

/**
 * Declares no fields or methods of its own; everything it does comes from the BaseDialogFragment
 * base class with an Object type argument.
 */
public class AddNumberDialog extends BaseDialogFragment<Object> {

}
