package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: it joins the app
 * module's mapper and, through its dependencies, those of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in this package, such as DataBindingUtil, can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.zallador.newmirror.DataBinderMapperImpl());
  }
}
