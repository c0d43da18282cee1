package org.xith3d.utility.resources;

import java.util.ArrayList;

import org.xith3d.scenegraph.Texture;
import org.xith3d.ui.hud.widgets.assemblies.LoadingScreenUpdater;

/**
 * Stand-in for Xith3D's ResourceLoader: loads every request in order into a new bag and reports
 * each step to the updater.
 */
public class ResourceLoader {

    private final ResourceLocator locator;
    private final ArrayList<ResourceRequest> requests = new ArrayList<ResourceRequest>();

    public ResourceLoader(ResourceLocator locator) {
        this.locator = locator;
    }

    public void addRequest(ResourceRequest request) {
        requests.add(request);
    }

    public ResourceBag loadResources(LoadingScreenUpdater updater) throws Exception {
        ResourceBag bag = new ResourceBag();
        updater.init(requests.size(), "Loading resources...", (Texture) null);
        for (int i = 0; i < requests.size(); i++) {
            ResourceRequest request = requests.get(i);
            bag.put(request.getName(), request.load(locator));
            updater.update(i + 1, "Loaded " + request.getFile());
        }
        return bag;
    }
}
