// Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime is not
// served): maps a layout id or root tag to its binding class; only the members the app's mapper overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
