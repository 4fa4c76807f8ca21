// Stand-in for the root androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates in an app (not run here): merges the app's mapper, com.caltetra.ksf.DataBinderMapperImpl,
// and through it the mappers that one names in collectDependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.caltetra.ksf");
    }
}
