/*
 * Creates image tasks by looking up a task class by identifier, instantiating it reflectively, and
 * giving it a handler and URL.
 */
package polaris.ad.imageloader;

import android.os.Handler;

import java.util.HashMap;

public final class LoaderRegistry {

    private static HashMap<String, Class<? extends ImageTask>> loaderClasses = new HashMap<String, Class<? extends ImageTask>>();

    /**
     * Returns null if no class is registered under the identifier, or if the class cannot be
     * instantiated through an accessible no-argument constructor; that failure is only printed.
     */
    public static ImageTask createLoader(final String identifier,
                                         final Handler handler, final String url) {
        ImageTask loader = null;
        final Class<? extends ImageTask> clazz = loaderClasses
                .get(identifier);

        if (clazz == null) {
            return null;
        }

        try {
            loader = clazz.newInstance();
            loader.setHandler(handler);
            loader.url = url;
        } catch (final InstantiationException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }

        return loader;
    }

}
