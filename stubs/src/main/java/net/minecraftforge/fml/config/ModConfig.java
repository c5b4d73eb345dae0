// Stand-in for Forge's ModConfig: a mod's config spec and its TOML file in the config folder.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    /**
     * Each type, SERVER included, is read from the one config folder here, unlike Forge, which
     * keeps SERVER configs in each world's serverconfig folder.
     */
    public void load(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(fileName)).preserveInsertionOrder().build()) {
            file.load();
            spec.correct(file);
            file.save();
        }
    }

    public enum Type { COMMON, CLIENT, SERVER }
}
