// Stand-in for Cardinal Components API v3's AutoSyncedComponent (stubs/, not its makers' code).
package org.ladysnake.cca.api.v3.component.sync;

import org.ladysnake.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
}
