// Stand-in for Cardinal Components API v3's EntityComponentFactory (stubs/, not its makers' code).
package org.ladysnake.cca.api.v3.entity;

import org.ladysnake.cca.api.v3.component.Component;

@FunctionalInterface
public interface EntityComponentFactory<C extends Component, E> {
    C createForEntity(E entity);
}
