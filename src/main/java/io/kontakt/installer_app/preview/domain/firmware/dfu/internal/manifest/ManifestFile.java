package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.manifest;

public class ManifestFile {

    /**
     * Protected, so subclasses can assign it; it stays null until assigned.
     */
    protected Manifest manifest;

    /**
     * Returns the manifest.
     *
     * @return the manifest, may be <code>null</code>
     */
    public Manifest getManifest() {
        return manifest;
    }
}
