// Stand-in for the library com.viterbi.common: makes the binding class that data binding generates
// for a layout, PACKAGE.databinding.NameBinding, and fills each field with the view of that id.
package com.viterbi.common.base;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

final class Bindings {
    @SuppressWarnings("unchecked")
    static <VB> VB bind(View root, int layoutId) {
        Resources resources = root.getResources();
        String packageName = root.getContext().getPackageName();
        try {
            String name = Pattern.compile("(^|_)(\\w)").matcher(resources.getResourceEntryName(layoutId))
                    .replaceAll(part -> part.group(2).toUpperCase());
            VB binding = (VB) Class.forName(packageName + ".databinding." + name + "Binding").getConstructor().newInstance();
            for (Field field : binding.getClass().getFields()) {
                field.set(binding, root.findViewById(resources.getIdentifier(
                        field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(), "id", packageName)));
            }
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + layoutId, e);
        }
    }
}
