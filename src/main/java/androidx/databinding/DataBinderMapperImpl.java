package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}:
 * the data-binding compiler writes this class into the app; without it DataBindingUtil fails with
 * NoClassDefFoundError. It merges the app's mapper, which itself brings in databinding-adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elvovan.ineos.DataBinderMapperImpl());
  }
}
