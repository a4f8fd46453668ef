// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// The app-wide mapper that the data binding build step would generate: it starts from the app's own
// mapper, which brings in those of commons, foundation, trampolin and schnipsel. The mappers are
// named by class, so a module whose bindings are still out of the build leaves the others working.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("de.bradetor.mobil.service.DataBinderMapperImpl");
    addMapper("de.bradetor.mobil.commons.DataBinderMapperImpl");
    addMapper("de.bradetor.mobil.foundation.DataBinderMapperImpl");
    addMapper("de.velvorio.ms.util.schnipsel.DataBinderMapperImpl");
    addMapper("de.velvorio.ms.util.trampolin.DataBinderMapperImpl");
  }
}
