/*
 * Read-only contract for the seven boolean service flags that ServiceIdentificationPDC stores.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface ServiceIdentificationPDCReadOnlyInterface {
   boolean isTheBS();
   boolean isTheC1();
   boolean isTheFX();
   boolean isTheC2();
   boolean isTheC3();
   boolean isTheC4();
   boolean isTheC5();
}
