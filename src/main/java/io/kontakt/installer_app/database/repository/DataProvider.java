/*
 * Groups the device, config, firmware and arbitrary secure config repositories so that one object
 * can be passed around instead of four. The repositories arrive through the constructor and are
 * only returned by the getters, so whoever builds a DataProvider decides which implementations are
 * used. ApiDevicesAdapter, for example, reads firmware records through getFirmwareRepository.
 */
package io.kontakt.installer_app.database.repository;

public class DataProvider {

    private final DeviceRepository deviceRepository;
    private final ConfigRepository configRepository;
    private final FirmwareRepository firmwareRepository;
    private final ArbitrarySecureConfigRepository arbitrarySecureConfigRepository;

    public DataProvider(DeviceRepository deviceRepository,
                        ConfigRepository configRepository,
                        FirmwareRepository firmwareRepository,
                        ArbitrarySecureConfigRepository arbitrarySecureConfigRepository) {
        this.deviceRepository = deviceRepository;
        this.configRepository = configRepository;
        this.firmwareRepository = firmwareRepository;
        this.arbitrarySecureConfigRepository = arbitrarySecureConfigRepository;
    }

    public ArbitrarySecureConfigRepository getArbitrarySecureConfigRepository() {
        return arbitrarySecureConfigRepository;
    }

    public ConfigRepository getConfigRepository() {
        return configRepository;
    }

    public DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    public FirmwareRepository getFirmwareRepository() {
        return firmwareRepository;
    }
}
