/*
 * Maps data-binding layout resources and root-view tags to the binding classes for four list-item
 * layouts. getLayoutId turns a tag string into a layout resource id through TAG_TO_ID.
 * getDataBinder goes the other way: it turns a layout resource id into a local code through
 * LAYOUT_IDS, checks the view's tag against the expected string and builds the matching binding.
 * collectDependencies adds the base-adapters mapper so layouts resolved there are also reachable.
 * The two tables and the tag strings in the switch must stay in step, since each layout appears in
 * all three.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.SingleSearchItemBindingImpl;
import app.ui.binding.ServantListItemBindingImpl;
import app.ui.binding.SingleNotificationItemBindingImpl;
import app.ui.binding.EmergencyContactItemBindingImpl;
import app.util.TextHelper;

import com.cims.dmp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_EMERGENCYCONTACTITEM = 1;
    private static final int LAYOUT_SERVANTLISTITEM = 2;
    private static final int LAYOUT_SINGLENOTIFICATIONITEM = 3;
    private static final int LAYOUT_SINGLESEARCHITEM = 4;
    /**
     * Keyed by R.layout id and valued by the local codes above; sized for the four entries put in
     * the static block.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        LAYOUT_IDS.put(R.layout.emergency_contact_item, LAYOUT_EMERGENCYCONTACTITEM);
        LAYOUT_IDS.put(R.layout.servant_list_item, LAYOUT_SERVANTLISTITEM);
        LAYOUT_IDS.put(R.layout.single_notification_item, LAYOUT_SINGLENOTIFICATIONITEM);
        LAYOUT_IDS.put(R.layout.single_search_item, LAYOUT_SINGLESEARCHITEM);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag yields 0, the same value a null tag gives, so callers see a single
        // not-found value.
        Integer tmpVal = LayoutIdMap.TAG_TO_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from the table gives 0, so control skips the switch and the method
        // returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag cannot be matched against any expected tag, so it is rejected
            // with an exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_EMERGENCYCONTACTITEM: {
                    // Only this exact tag string is accepted; any other tag throws, and the
                    // message includes the tag actually received.
                    if ("layout/emergency_contact_item_0".equals(tag)) {
                        return new EmergencyContactItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for emergency_contact_item is invalid. Received: ", tag));
                }
                case LAYOUT_SERVANTLISTITEM: {
                    if ("layout/servant_list_item_0".equals(tag)) {
                        return new ServantListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for servant_list_item is invalid. Received: ", tag));
                }
                case LAYOUT_SINGLENOTIFICATIONITEM: {
                    if ("layout/single_notification_item_0".equals(tag)) {
                        return new SingleNotificationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for single_notification_item is invalid. Received: ", tag));
                }
                case LAYOUT_SINGLESEARCHITEM: {
                    if ("layout/single_search_item_0".equals(tag)) {
                        return new SingleSearchItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for single_search_item is invalid. Received: ", tag));
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the mapper from the library's base adapters so the layouts it knows are resolved
        // too.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the map is built only when getLayoutId first touches it, not when
     * the outer class loads.
     */
    private static class LayoutIdMap {
        public static final HashMap<String, Integer> TAG_TO_ID = new HashMap<String, Integer>(4);

        static {
            TAG_TO_ID.put("layout/emergency_contact_item_0", R.layout.emergency_contact_item);
            TAG_TO_ID.put("layout/servant_list_item_0", R.layout.servant_list_item);
            TAG_TO_ID.put("layout/single_notification_item_0", R.layout.single_notification_item);
            TAG_TO_ID.put("layout/single_search_item_0", R.layout.single_search_item);
        }
    }


}
