// Stand-in for Fabric API's FabricDataGenerator (stubs/, not Fabric's code): the folder a data
// generation run writes into. No provider API is stood in, since the mod adds none.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public class FabricDataGenerator {
    private final Path output;

    public FabricDataGenerator(Path output) {
        this.output = output;
    }

    public Path getOutput() {
        return output;
    }
}
