// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// The app-wide mapper that the data binding build step would generate: it starts from the app's own
// mapper, which brings in those of commons, foundation, trampolin and schnipsel.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.bradetor.mobil.service.DataBinderMapperImpl());
  }
}
