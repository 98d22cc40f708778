package androidx.databinding;

/**
 * The merged mapper that the data-binding compiler generates and DataBindingUtil loads: it holds
 * the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new space.garlario.x.DataBinderMapperImpl());
  }
}
