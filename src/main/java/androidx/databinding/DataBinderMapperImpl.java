package androidx.databinding;

/**
 * The app's data binding mapper: the mapper of the app module, which names those of the modules
 * it depends on (trampolin, schnipsel, commons, foundation, base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.bradetor.mobil.service.DataBinderMapperImpl());
  }
}
