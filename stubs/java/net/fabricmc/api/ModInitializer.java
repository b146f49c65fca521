// Stand-in for Fabric Loader's ModInitializer (stubs/, not Fabric's code): the "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
