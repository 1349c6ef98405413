package in.mivatix.app.ui.dialog;

/**
 * Declares no fields or methods of its own; behaviour comes wholly from the BaseDialogFragment
 * base class.
 */
public class RecentContactDialog extends BaseDialogFragment<Object> {

}
