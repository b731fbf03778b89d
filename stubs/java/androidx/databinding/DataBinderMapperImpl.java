// Stand-in for the class that the data-binding build step generates into each app
// (androidx.databinding.DataBinderMapperImpl): the served databinding-runtime's DataBindingUtil
// creates it to find the app's bindings, so it joins the app's own mapper to the runtime.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telnovex.timer.DataBinderMapperImpl());
    }
}
