/*
 * Shows the about-us entries from a string array resource as a plain list and opens a web-view
 * page in FragmentActivity when an item is tapped. onCreateView inflates the layout, then
 * onViewCreated binds an ArrayAdapter over the array and gives MenuItemClickListener one intent
 * preset with "fragment" set to "webView".
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;

public class AboutFragment extends Fragment {
    public ListView listView;
    public Context context;
    public String title;

    public AboutFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context comes from the inflated view, so context and listView stay null until
        // onViewCreated runs.
        this.context = view.getContext();
        this.listView = view.findViewById(R.id.lvAboutUs);
        String[] arrAboutUsList = this.context.getResources().getStringArray(R.array.arr_about_us_items);
        // simple_list_item_1 renders each string as one text row, in the array's resource order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_list_item_1, arrAboutUsList);
        this.listView.setAdapter(adapter);
        // One intent is shared by all items, so MenuItemClickListener adds the item-specific
        // extras before each launch.
        final Intent intent = new Intent(this.context, FragmentActivity.class);
        intent.putExtra("fragment", "webView");
        this.listView.setOnItemClickListener(new MenuItemClickListener(this, intent));
    }
}
