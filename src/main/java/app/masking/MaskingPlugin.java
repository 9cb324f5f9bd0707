/*
 * Registers one shared plugin with the bridge's plugin manager as soon as the class loads, then
 * answers the manager's queries about masked regions and whether recording may proceed. The masks
 * map feeds both the view snapshot and the mask list, while recordingAllowed is written by
 * transition updates and read by isRecordingAllowed.
 */
package app.masking;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.userexperior.bridge.UEPlatformPluginManager;
import com.userexperior.bridge.location.UEPlatformMask;
import com.userexperior.bridge.model.UEPlatformPluginInterface;
import com.userexperior.bridge.model.UEPlatformPluginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class MaskingPlugin implements UEPlatformPluginInterface {

    static {
        // Bridge into UserExperior platform manager
        UEPlatformPluginManager.getInstance()
                .getBridges()
                .add(MaskingPlugin.getInstance());
    }

    // Singleton instance
    public static volatile MaskingPlugin instance;

    // Registered masks
    public final HashMap<Integer, UEPlatformMask> masks = new HashMap<>();
    public boolean recordingAllowed = true;

    /**
     * Double-checked locking; the volatile field lets other threads see the instance once it is
     * built.
     */
    public static MaskingPlugin getInstance() {
        if (instance == null) {
            synchronized (MaskingPlugin.class) {
                if (instance == null) {
                    instance = new MaskingPlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isRecordingAllowed() {
        return recordingAllowed;
    }

    @Override
    public UEPlatformPluginView obtainPluginView(View rootView) {
        // The masks are copied into a new WeakHashMap, so later changes to masks do not reach a
        // view already handed out.
        return new UEPlatformPluginView(
                -1,
                new WeakHashMap<>(masks),
                "",
                new byte[0],
                0,
                0,
                0
        );
    }

    @Override
    public List<Class<?>> pluginRootClasses() {
        List<Class<?>> classesList = new ArrayList<>();
        classesList.add(ComposeView.class);
        return classesList;
    }

    @Override
    public List<UEPlatformMask> obtainMaskedLocationsData(View view) {
        // The view is ignored; every registered mask goes into a fresh list, empty when none
        // exist.
        List<UEPlatformMask> masksList = new ArrayList<>();
        for (UEPlatformMask mask : masks.values()) {
            masksList.add(mask);
        }
        return masksList;
    }

    @Override
    public void updateTransitioningState(boolean isTransitioning) {
        // Recording pauses for the length of a transition: passing true stores false.
        recordingAllowed = !isTransitioning;
    }
}
