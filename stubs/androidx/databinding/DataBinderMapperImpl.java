// Stand-in for the class that the data-binding compiler generates into each app
// (androidx.databinding.DataBinderMapperImpl). The real runtime's DataBindingUtil creates it to find
// the binding for a layout; as generated, it merges the app's own mapper into the lookup.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obnotro.livchat.DataBinderMapperImpl());
  }
}
