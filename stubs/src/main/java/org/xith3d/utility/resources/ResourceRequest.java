package org.xith3d.utility.resources;

/**
 * Stand-in for Xith3D's resource requests: a file to load and the name it is kept under.
 */
public abstract class ResourceRequest {

    private final String file;
    private final String name;

    protected ResourceRequest(String file, String name) {
        this.file = file;
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public abstract Object load(ResourceLocator locator) throws Exception;
}
