/*
 * Configures Glide's builder at startup with a disk cache in the app's internal cache directory
 * and an LRU memory cache sized from the device screen.
 */
package sticker.ly.data;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

public class StickersAppGlideModule2 extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 30 = 31,457,280 bytes, the disk cache limit.
        int cacheSize = 1024 * 1024 * 30;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));
        builder.setMemoryCache(new LruResourceCache(cacheSize));

        // Sizes the memory cache to hold about four screens' worth of full-screen bitmaps on this
        // device.
        MemorySizeCalculator.Builder calculatorBuilder =
                new MemorySizeCalculator.Builder(context)
                        .setMemoryCacheScreens(4);

        MemorySizeCalculator calculator = calculatorBuilder.build();
        // Set last, so this calculator-sized cache is the one the builder keeps, in place of the
        // 30 MiB memory cache set above.
        builder.setMemoryCache(
                new LruResourceCache(calculator.getMemoryCacheSize()));
    }
}
