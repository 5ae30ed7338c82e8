package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands the app's layouts to the app's own
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renlavel.gps.tracker.DataBinderMapperImpl());
  }
}
