// Stand-in for Cardinal Components API v3's EntityComponentInitializer (stubs/, not its makers'
// code): the "cardinal-components-entity" entrypoint.
package org.ladysnake.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
