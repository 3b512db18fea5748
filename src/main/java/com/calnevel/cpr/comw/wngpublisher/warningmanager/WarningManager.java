/*
 * Publishes warning occurrences on a DDS topic and keeps a local table of the live warnings, keyed
 * by warning ID, so they can later be acknowledged, checked against originator OEs or disposed.
 * The write, acknowledge, delete and initialize methods set up the inner observer, the DataWriter
 * and the DataReader on first use. After that, the observer folds reader callbacks into the table,
 * while the outer methods update it directly after each successful DDS call. Both sides use one
 * lock object owned by the observer, which guards the table, the handle index and the chosen
 * warning ID. Warning IDs come from a bounded pool; when it is full, the ID of the warning with
 * the oldest timestamp is reused.
 */
package com.calnevel.cpr.comw.wngpublisher.warningmanager;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.IODataFactory.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataFactory;
import com.calnevel.IODataFactory.cfl.IOData.Common.Utility.Technical.StampFactory;
import com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic.OptLocalUID;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOE;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.ServedOEStatus;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.comw.dcpsinst.ClassTypeUnknown;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstInitFailure;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancier;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.DdsError;
import com.calnevel.cpr.comw.dcpsinst.TopicAlreadyUsed;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter;
import com.calnevel.cpr.comw.ddsdatareader.AbstractTopicObserver;
import com.calnevel.cpr.comw.ddsdatareader.DataReaderException;
import com.calnevel.cpr.comw.ddsdatareader.ErrorHandler;
import com.calnevel.cpr.comw.wngpublisher.interfaces.SemanticCheckInterface;
import com.calnevel.cpr.comw.wngpublisher.interfaces.WarningDataInterface;
import com.calnevel.cpr.comw.wngpublisher.semanticcheck.SemanticCheck;
import com.calnevel.cpr.comw.wngpublisher.utility.SWDesignConstants;
import com.calnevel.cpr.comw.wngpublisher.utility.UtilityClass;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherException;
import com.calnevel.cpr.comw.wngpublisher.warningexception.WngPublisherExceptionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.omg.CosClockService.ControlledClock;
import org.omg.CosClockService.TimeUnavailable;

/**
 * Only writeWngData, writeCONSTWngData, ackWngData, deleteWarnings and initialize start the lazy
 * set-up, so disposeAll and checkOriginatorOE depend on one of those having run first.
 */
public class WarningManager implements WarningDataInterface {

    private String topicname;
    private int domainID;
    /**
     * Obtained in readerAndWriterCreator and null until then, which is the case disposeAll tests
     * for.
     */
    private com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter cofDataWriter;
    /**
     * Holds the observer subscription; finish detaches the observer from it.
     */
    private com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader cofDataReader;
    /**
     * Set by initialiseWngManager and reset by finish, so the next initialising call builds a new
     * observer and fetches the reader and writer again.
     */
    private boolean activeFlag;
    private Logger logger;
    private SemanticCheckInterface semanticCheckInterface;
    /**
     * When null, the timestamp supplied by the caller is kept as it is.
     */
    private ControlledClock ctrl_clock;
    private DcpsInstancier dcpsInstancier;
    /**
     * Incremented once per write, once per acknowledged OE match and once per disposed warning,
     * each time while holding the observer's lock; it starts at 0, so the first increment gives 1.
     */
    private int collectionVersion;
    /**
     * Replaced with a new instance on every initialisation and set to null by finish; the outer
     * methods reach its lock and maps directly.
     */
    private TempObserver observer;
    /**
     * Read by readerAndWriterCreator and set only by initialize, so lazy set-up started by another
     * method uses the value from the last initialize call, or false if there was none.
     */
    private boolean isCsciColdRestart = false;
   
    
    /**
     * Buffers reader callbacks, folds them into ddsMapping and hands warning IDs to the outer
     * write methods; after construction, every access to its maps in this class happens while
     * holding wngManagerMutex.
     */
    public class TempObserver implements AbstractTopicObserver<WarningOccurenceData> {

        /**
         * Pending created and updated samples keyed by DDS instance handle; as a TreeMap they are
         * applied in ascending handle order, and a later sample for the same handle replaces an
         * earlier pending one.
         */
        private Map<Long,WarningOccurenceData> allCreated;
        /**
         * Handles of disposed instances waiting for the next createMapping.
         */
        private List<Long> allDeleted;
        private Logger obsLogger;
        /**
         * Local view of the live warnings keyed by warning ID; it stores the object references it
         * is given, not copies.
         */
        private Map<Integer, WarningOccurenceData> ddsMapping;
        /**
         * Translates a DDS instance handle into the warning ID it was last stored under, because
         * deletions arrive only as handles.
         */
        private Map<Long, Integer> ddsHandle;
        /**
         * Output of findAWarningID, read by the caller inside the same synchronized block; null
         * until the first call.
         */
        private Integer warningID;
        /**
         * Shared with WarningManager to guard ddsMapping, ddsHandle, warningID and the pending
         * buffers.
         */
        private Object wngManagerMutex;
        /**
         * Size of the ID pool; new IDs are taken from 1 up to this value.
         */
        private int maxWarningInstance = SWDesignConstants.MAX_WARNING_INSTANCES;
        
        /**
         * This TempObserver constructor is used to declare and instantiate class property.
         * Data structures are initialised.
         * A mutex is declared and initialised.
         *
         * @param theLogger
         *        Used to report events into the distributed database
         */
        public TempObserver(Logger theLogger) {
            ddsMapping = new HashMap<Integer, WarningOccurenceData>();
            ddsHandle = new HashMap<Long, Integer>();
            allCreated = new TreeMap< Long, WarningOccurenceData>();
            allDeleted = new ArrayList<Long>();
            obsLogger = theLogger;
            // The lock object must exist before readerAndWriterCreator runs, because a
            // cold-restart disposeAll synchronizes on it.
            wngManagerMutex = new Object();
        }

        /** 
         * Invoked when created, updated or deleted instances of the
         * WarningOccurenceData topic are available.
         * The changes are collected and applied to the local DDS mapping.
         */
        public void onDataUpdate(Map<Long, WarningOccurenceData> created,
                Map<Long, WarningOccurenceData> updated,
                List<Long> deleted) {

            // Merging and applying happen under one lock, so no writer-side method sees a callback
            // that is only half applied.
            synchronized (wngManagerMutex) {
                if (deleted != null) {
                    this.allDeleted.addAll(deleted);
                }

                if (created != null) {
                    // Created and updated samples go into the same buffer; for a handle present in
                    // both, the updated value wins because it is put last.
                    this.allCreated.putAll(created);
                }
                if (updated != null) {
                    this.allCreated.putAll(updated);
                }
                // If createMapping throws, the buffers are not cleared, since clearing is the last
                // step of its try block; the pending changes merge with the next callback and are
                // applied then.
                try {
                    createMapping();
                } catch (WngPublisherException e) {
                    Logger.CDMW_DEBUG_NOALERT(obsLogger, "Error during createMapping");
                }
            }
        }

        /**
         * A dispose-all notification leaves ddsMapping and ddsHandle as they are; only disposeAll
         * on the writer side clears them.
         */
        public void onAllDataDisposed() {
        }

        /**
         * Find a new warning ID or the ID of the oldest warning (with the oldest timeStamp). 
         * The searching is done only in the DDSMapping structure; the oldest warning is
         * removed from it.
         *
         * @return always true
         */
        private boolean findAWarningID() {
            FunctionLogger.CDMW_LOG_FUNCTION(obsLogger, "warningIDStart");
            Logger.CDMW_DEBUG_NOALERT(obsLogger, "Finding a warningID...");
            Logger.CDMW_DEBUG_1_NOALERT(obsLogger, "Size of ddsMapping: " + ddsMapping.size());
            //if there is space fo a new warning set the new warningID
            //return a new ID
            if (ddsMapping.size() < this.maxWarningInstance) {
                Logger.CDMW_DEBUG_NOALERT(obsLogger, "...a new one");
                int z;
                // Takes the lowest free ID. For example, with a pool of 5 and keys 1, 2 and 4 in
                // use, z stops at 3. Because fewer entries than the pool size are mapped, at least
                // one ID in 1 to max is free.
                for (z = 1; z <= this.maxWarningInstance; z++) {
                    if (ddsMapping.containsKey(z) == false) {
                        // The chosen ID stays unmapped here; the caller maps it only after its DDS
                        // write succeeds.
                        warningID = z;
                        Logger.CDMW_DEBUG_NOALERT(obsLogger, "Found new warningId: " + warningID);
                        return true;
                    }
                }
                return true;
            }
            //otherwise eliminate the oldest warning ID
            //for this reason searching for the oldest timeStamp 
            //in the DDSMapping structure
            else {
                // The pool is full, so the warning with the smallest timeStamp gives up its ID.
                Logger.CDMW_DEBUG_NOALERT(obsLogger, "...the oldest one");
                Set<Integer> ddsMappingSet = ddsMapping.keySet();
                Iterator<Integer> ddsMappingSetIterator = ddsMappingSet.iterator();
                // The scan starts from the previously assigned warningID, or from the first key when
                // that ID is no longer mapped, and replaces it only with a strictly older entry. For
                // example, keys 5, 9 and 12 with timeStamps 300, 100 and 200, starting from 5, give
                // 9. Ties keep the current candidate.
                while (ddsMappingSetIterator.hasNext()) {
                    Integer valore = ddsMappingSetIterator.next();
                    WarningOccurenceData warningDataExtracted = ddsMapping.get(valore);
                    WarningOccurenceData warningDataActual = null;
                    if (warningID != SWDesignConstants.NULL_OBJECT && ddsMapping.containsKey(warningID)) {

                        warningDataActual = ddsMapping.get(warningID);

                        long time1 = warningDataExtracted.timeStamp;
                        long time2 = warningDataActual.timeStamp;
                        if (time1 < time2) {
                            warningID = valore.intValue();
                        }
                    } else {
                        warningID = valore.intValue();
                    }
                }
                Logger.CDMW_DEBUG_NOALERT(obsLogger, "Found old warningId: " + warningID);
                // The evicted entry is removed from the local table before the caller writes; the
                // new warning then takes its ID and is stored under it by addDDSMapping.
                ddsMapping.remove(warningID);
                return true;
            }
        }

        /**
         * Returns true whether or not the ID was mapped, since removing an absent key changes
         * nothing.
         */
        private boolean removeDDSMapping(int warningID) {
            FunctionLogger.CDMW_LOG_FUNCTION(obsLogger, "removeDDSMapping");
            Logger.CDMW_DEBUG_NOALERT(obsLogger, "Remove an occurrence from the local DDS mapping");
            boolean result = false;
            ddsMapping.remove(Integer.valueOf(warningID));
            result = true;
            return result;
        }

        /**
         * Replaces any entry already stored under this ID; it returns true in every case, and
         * callers pass that on as their own result.
         */
        private boolean addDDSMapping(WarningOccurenceData warningData, int warningID) {
            FunctionLogger.CDMW_LOG_FUNCTION(obsLogger, "addDDSMapping");
            Logger.CDMW_DEBUG_NOALERT(obsLogger, "Add an occurrence to the local DDS mapping");
            boolean result = false;
            ddsMapping.put(warningID, warningData);
            result = true;
            return result;

        }

        /**
         * Applies the buffered changes to ddsMapping: deletions first, then creations and updates,
         * then both buffers are emptied. Because deletions come first, a handle that is both
         * disposed and re-created in the same batch ends up mapped.
         */
        private boolean createMapping() throws WngPublisherException {
            FunctionLogger.CDMW_LOG_FUNCTION(obsLogger, "createMapping");
            Logger.CDMW_DEBUG_NOALERT(obsLogger, "Creating Local DDS Mapping");
            //reset values
            boolean result = true;
            WarningOccurenceData warningDataExtracted = WarningOccurenceDataFactory.create();
            Map<Long, WarningOccurenceData> readInstances;
            List<Long> deleteInstances;
            Iterator<Long> deleteInstancesIterator;
            Set<Long> readInstancesSet;
            Iterator<Long> readInstancesSetIterator;
            try {
                readInstances = allCreated;
                deleteInstances = allDeleted;
                if (readInstances.size() > 0) {
                    Logger.CDMW_DEBUG_NOALERT(obsLogger, "Data avaible");
                } else {
                    Logger.CDMW_DEBUG_NOALERT(obsLogger, "No data readable");
                }
                // Deletions are looked up only when something is mapped; otherwise the clear at
                // the end discards them. A handle missing from ddsHandle is skipped.
                if (ddsMapping.size() > 0) {
                    deleteInstancesIterator = deleteInstances.iterator();
                    while (deleteInstancesIterator.hasNext() == true) {
                        long valore = deleteInstancesIterator.next().longValue();
                        // The handle resolves to the ID it was last stored under; for example,
                        // handle 42 last seen with warningId 3 removes entry 3.
                        Integer key = ddsHandle.get(valore);
                        if (key != null) {
                            result = removeDDSMapping(key.intValue());
                        }
                        Logger.CDMW_DEBUG_NOALERT(obsLogger, "Delete instances on DDS Mapping: " + result);
                    }

                }
                readInstancesSet = readInstances.keySet();
                readInstancesSetIterator = readInstancesSet.iterator();
                while (readInstancesSetIterator.hasNext() == true) {
                    long valore = readInstancesSetIterator.next().longValue();
                    warningDataExtracted = readInstances.get(valore);
                    // Incoming data is keyed by its own warningId and replaces whatever is mapped
                    // there, including a warning written locally under that ID. If two pending
                    // handles carry the same warningId, the higher handle is applied last and
                    // wins.
                    result = addDDSMapping(warningDataExtracted, warningDataExtracted.warningId);
                    if (true == result) {
                        // Records the handle so that a later dispose of this instance can be
                        // traced back to its ID.
                        ddsHandle.put(valore, Integer.valueOf(warningDataExtracted.warningId));
                    }
                    Logger.CDMW_DEBUG_NOALERT(obsLogger, "Update instances on DDS Mapping: " + result);
                }
                // Clearing only after both loops keeps the buffers whole for a retry if an
                // exception leaves the try block early.
                allCreated.clear();
                allDeleted.clear();
            } catch (DataReaderException ddsreaderEx) {
                Logger.CDMW_DEBUG_3(obsLogger, "CofDataReaderException");
                throw new WngPublisherException("createMapping exception: " + ddsreaderEx.getMessage(), WngPublisherExceptionType.DDS_ERROR);
            }
            return result;
        }
    }

    /**
     * This WarningManager constructor is used to declare and instantiate class property.
     *
     * @param topicname
     *        Used to specify the topic name.
     * @param domainID
     *        Used to specify the Domain ID.
     * @param ctrl_clock
     *        Is an Object used to retrieve the current time, may be null. 
     */
    public WarningManager(String topicname, int domainID, ControlledClock ctrl_clock) {
        // No DDS objects are created here; the reader, the writer and the observer are obtained at
        // the first initialisation.
        this.topicname = topicname;
        this.domainID = domainID;
        this.semanticCheckInterface = new SemanticCheck();
        this.ctrl_clock = ctrl_clock;
        collectionVersion = 0;
        activeFlag = false;
        logger = Logger.Get_Logger("WarningManager");
    }

    /**
     * Write warningOccurenceData into the topic.
     *
     * @param warningOccurenceData
     *        Input object to be written into the topic.
     */
    @Override
    public boolean writeWngData(WarningOccurenceData warningOccurenceData) throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "writeWngData");
        boolean result = false;
        try {
            // Lazy set-up: if initialisation throws, activeFlag stays false and the next call
            // tries again.
            if (activeFlag == false) {
                activeFlag = initialiseWngManager();
            }
            // The clock time overwrites the timeStamp in the caller's own object, before the
            // semantic check sees it.
            if (ctrl_clock != SWDesignConstants.NULL_OBJECT) {
                Logger.CDMW_DEBUG_NOALERT(logger, "ControlledClock used");
                warningOccurenceData.timeStamp = ctrl_clock.current_time();
            }
            // A failed check is rethrown with the same error type, and nothing is written.
            semanticCheckInterface.checkWrite(warningOccurenceData);
        } catch (WngPublisherException e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in writeWngData was caught: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), e.getErrorType());

        } catch (TimeUnavailable e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in writeWngData was caught: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), WngPublisherExceptionType.TIME_UNAVAILABLE);



        }
        //DDSMapping and warningID are locked using a shared mutex between WarningManager and Observer
        synchronized (observer.wngManagerMutex) {
            // Choosing the ID, writing and mapping all happen under one lock, so a concurrent
            // callback or write cannot take the same ID in between.
            observer.findAWarningID();

            //setting the warningID received by the Observer
            warningOccurenceData.warningId = (int) observer.warningID;
            collectionVersion++;
            // With an existing techStamp, only collectionVersion is set; a missing one is replaced
            // by Stamp(0, 0), and the incremented counter is not recorded in it.
            if ((warningOccurenceData.techStamp != SWDesignConstants.NULL_OBJECT)) {
                warningOccurenceData.techStamp.collectionVersion = collectionVersion;
            } else {
                warningOccurenceData.techStamp = new Stamp(0, 0);
            }
            //writing warningOccurenceData in the topic
            Logger.CDMW_DEBUG_NOALERT(logger, "Write the new WarningOccurenceData in the DDS");
            // A non-zero return throws before mapping; if findAWarningID evicted an entry, that ID
            // is now unmapped and counts as free on the next call.
            int resultOfWrite = cofDataWriter.write(warningOccurenceData, 0);
            if (resultOfWrite != 0) {
                Logger.CDMW_DEBUG_NOALERT(logger, "The result of the write on the DDS returned an error");
                throw new WngPublisherException("The result of the write on the DDS returned an error", WngPublisherExceptionType.DDS_ERROR);
            }
            result = this.observer.addDDSMapping(warningOccurenceData, warningOccurenceData.warningId);
        }
        return result;
    }

    /**
     * Acknowledge a specific warningOccurenceData.
     *
     * @param warningId
     *        Input integer used to specify the warningOccurenceData.
     * @param timeStamp
     *        Input long used to specify the warningOccurenceData.
     * @param oeList 
     *        Input ServedOE objects identifying the OEs to acknowledge.
     */
    @Override
    public WarningManagerReturnType ackWngData(int warningId, long timeStamp, ServedOE[] oeList) throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "ackWngData");
        // Every path that passes the semantic check replaces this default inside the synchronized
        // block.
        WarningManagerReturnType result = WarningManagerReturnType.NO_OES_ACK;
        try {
            if (activeFlag == false) {
                activeFlag = initialiseWngManager();
            }
            // Validation runs before taking the lock; an invalid request is rethrown with its
            // error type.
            semanticCheckInterface.checkUpdate(warningId, timeStamp, oeList);
            WarningOccurenceData localWng;
            synchronized (observer.wngManagerMutex) {
                localWng = observer.ddsMapping.get(Integer.valueOf(warningId));
                if ( localWng == SWDesignConstants.NULL_OBJECT)
                {
                    result = WarningManagerReturnType.WARNING_NOT_FOUND;
                }
                else if ((localWng.warningId == warningId) && (localWng.timeStamp == timeStamp)) {
                    // Both the ID and the timeStamp must match, so an acknowledgement for an ID
                    // since reused by a newer warning is rejected. For example, warning 7 stored
                    // with timeStamp 1000 and a request for 7 at 999 gives INCORRECT_TIMESTAMP.
                    // doAcknowledge still runs under the lock here.
                    result = doAcknowledge(localWng, oeList);
                } else {
                    result = WarningManagerReturnType.INCORRECT_TIMESTAMP;
                }

            }
           
        } catch (WngPublisherException e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in ackWngData was caught: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), e.getErrorType());

        }
        return result;
    }

    /**
     * Delete every warningOccurenceData relative to a specific SFPLId.
     *
     * @param sfplID
     *        Input object used to identify the SFPL.
     */
    @Override
    public boolean deleteWarnings(OptLocalUID sfplID) throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "deleteWarnings");
        // Stays false when no mapped warning carries this SFPL ID.
        boolean result = false;
        WarningOccurenceData localWng;
        Integer ddsIndex = null;
        try {
            if (activeFlag == false) {
                activeFlag = initialiseWngManager();
            }
            // Validation runs outside the lock, before anything is disposed.
            semanticCheckInterface.checkDelete(sfplID);
        } catch (WngPublisherException e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in deleteWarnings was caught: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), e.getErrorType());

        }
        synchronized (observer.wngManagerMutex) {
            // The matching IDs are collected first, so entries can be removed from ddsMapping
            // without changing its key set while it is being iterated.
            ArrayList<Integer> sfplIDArrayList = searchSFPLMapping(sfplID);
            Iterator<Integer> sfplIDArrayListIterator = sfplIDArrayList.iterator();
            while (sfplIDArrayListIterator.hasNext() == true) {
                ddsIndex = sfplIDArrayListIterator.next();
                localWng = observer.ddsMapping.get(ddsIndex);
                // The counter advances once per disposed warning; the disposed sample's techStamp
                // is left as it was.
                collectionVersion++;
                //disposing warningOccurenceData 
                Logger.CDMW_DEBUG_NOALERT(logger, "Remove the WarningDataOccurrence from the DDS");
                // A failed dispose throws at once: warnings disposed earlier in the loop are
                // already removed from ddsMapping, and the rest stay mapped.
                int resultOfDispose = cofDataWriter.dispose(localWng, 0);
                if (resultOfDispose != 0) {
                    Logger.CDMW_DEBUG_NOALERT(logger, "The result of the dispose returned an error");
                    throw new WngPublisherException("The result of the dispose returned an error", WngPublisherExceptionType.DDS_ERROR);
                }
                result = this.observer.removeDDSMapping(ddsIndex.intValue());
            }
        }
        return result;
    }

    /**
     * Dispose all warnings.
     *
     */
    @Override
    public boolean disposeAll() throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "disposeAll");
        boolean result = false;
        // No lazy set-up happens here; until the writer has been obtained, the call throws
        // instead.
        if (cofDataWriter != null) {
            int res = cofDataWriter.disposeAll();
            // Both OK and NO_DATA count as success and clear the local maps; every other code is only
            // named for the log and the message.
            if (res != DDS.RETCODE_OK.value && res != DDS.RETCODE_NO_DATA.value) {
                String error = "";
                switch (res) {
                    case DDS.RETCODE_ERROR.value:
                        error = "ERROR";
                        break;
                    case DDS.RETCODE_UNSUPPORTED.value:
                        error = "UNSUPPORTED";
                        break;
                    case DDS.RETCODE_BAD_PARAMETER.value:
                        error = "BAD_PARAMETER";
                        break;
                    case DDS.RETCODE_PRECONDITION_NOT_MET.value:
                        error = "PRECONDITION_NOT_MET";
                        break;
                    case DDS.RETCODE_OUT_OF_RESOURCES.value:
                        error = "OUT_OF_RESOURCES";
                        break;
                    case DDS.RETCODE_NOT_ENABLED.value:
                        error = "NOT_ENABLED";
                        break;
                    case DDS.RETCODE_IMMUTABLE_POLICY.value:
                        error = "IMMUTABLE_POLICY";
                        break;
                    case DDS.RETCODE_INCONSISTENT_POLICY.value:
                        error = "INCONSISTENT_POLICY";
                        break;
                    case DDS.RETCODE_ALREADY_DELETED.value:
                        error = "ALREADY_DELETED";
                        break;
                    case DDS.RETCODE_TIMEOUT.value:
                        error = "TIMEOUT";
                        break;
                    case 12:
                        error = "ILLEGAL_OPERATION";
                        break;
                    case 13:
                        error = "HANDLE_EXPIRED";
                        break;
                    default:
                        error = "UNKNOWN";
                        break;
                }
                Logger.CDMW_DEBUG_NOALERT(logger, "Service disposeAll error: " + res + " : " + error);
                // A failed dispose leaves the local tables as they are.
                throw new WngPublisherException("Service disposeAll error: " + res + " : " + error);
            } else {
                result = true;
                //DDSMapping Clean-Up
                synchronized (observer.wngManagerMutex) {
                    this.observer.ddsMapping.clear();
                    this.observer.ddsHandle.clear();
                }
            }
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "Service disposeAll error - CofDataWriter not yet initialised");
            throw new WngPublisherException("Service disposeAll error - CofDataWriter not yet initialised");
        }
        return result;
    }

    /**
     * Cecks if the list of OEs related to the TheSFPLId contained in the input warningOccurence data matches with 
     * the OlocalInidentifier list.
     *
     * @param warningID
     *        Int used to get the warningOccurence data.
     *
     * @param listOfOEs
     *        ServedOE[] used to get the lists of OLocalIdentifier. 
     */
    @Override
    public WarningManagerReturnType checkOriginatorOE(int warningID, ServedOE[] listOfOEs) throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "checkOriginatorOE");
        // Returned unchanged when the warning has no concernedOEList or shares no OE with the
        // input.
        WarningManagerReturnType result = WarningManagerReturnType.NO_OES_FOUND;
        int localOeIndex = 0;
        int inputOeIndex = 0;
        boolean found = false;

        //checking if the input is valid
        if ((listOfOEs != SWDesignConstants.NULL_OBJECT) && (listOfOEs.length != 0)) {
            // Unlike the write, acknowledge and delete methods, this one starts no lazy set-up and
            // reads observer directly.
            synchronized (observer.wngManagerMutex) {
                WarningOccurenceData localWng = observer.ddsMapping.get(Integer.valueOf(warningID));
                //checking if the warningOccurence data has been found
                if (localWng != SWDesignConstants.NULL_OBJECT) {
                    //checking if the list of OE is present
                    if (localWng.concernedOEList != SWDesignConstants.NULL_OBJECT) {
                        //localWng is a warningOccurenceData extracted from the 
                        //local DDS mapping with the matching warningID
                        for (localOeIndex = 0; localOeIndex < localWng.concernedOEList.length; localOeIndex++) {
                            //here the search operation is stopped if 
                            //the first matching OLocalId is found
                            if (found == false) {
                                //listOfOEs is the input variable 
                                for (inputOeIndex = 0; inputOeIndex < listOfOEs.length; inputOeIndex++) {
                                    // Once found is set, the loops keep running but make no more
                                    // comparisons. For example, stored OEs [A, B] and input [C, B]
                                    // set found at stored index 1 and input index 1.
                                    if (found == false) {
                                        //checking the presence of the matching OLocalId
                                        if (localWng.concernedOEList[localOeIndex].OE.equals(listOfOEs[inputOeIndex].OE)) {
                                            found = true;
                                            //a matching OLocalId has been found for the warning
                                            result = WarningManagerReturnType.CHECK_ORIGINATOR_OE_OK;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.CDMW_DEBUG_NOALERT(logger, "CheckOriginator OE - No WarningOccurenceData found with the given warningID");
                    result = WarningManagerReturnType.WARNING_NOT_FOUND;
                }
            }
        } else {
            // A null or empty input list throws INPUT_OE_LIST_ERROR before any lock is taken.
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in checkOriginatorOE was caught: the input list of OEs is empty or null");
            throw new WngPublisherException("WarningPublisher Exception: The input list of OEs is empty or null", WngPublisherExceptionType.INPUT_OE_LIST_ERROR);
        }
        return result;
    }

    /**
     * Write a copy of the given WarningOccurenceData into the topic.
     *
     * @param warningOccurenceData
     *        Input object to be written into the topic.
     */
    @Override
    public boolean writeCONSTWngData(WarningOccurenceData warningOccurenceData) throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "writeWngData");
        boolean result = false;
        // All stamping, writing and mapping below act on this new object, filled from the input by
        // UtilityClass.warningOccurenceDataCopy; this method's own assignments leave the caller's
        // object unchanged.
        WarningOccurenceData warningOccurenceDataCopy = WarningOccurenceDataFactory.create();

        Logger.CDMW_DEBUG_NOALERT(logger, "The warning object about to be written contains:\n" + warningOccurenceData);
        //creating a copy of the input data 
        UtilityClass.warningOccurenceDataCopy(warningOccurenceData, warningOccurenceDataCopy);
        try {
            if (activeFlag == false) {
                activeFlag = initialiseWngManager();
            }
            //Parameter check
            semanticCheckInterface.checkWrite(warningOccurenceData);
        } catch (WngPublisherException e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception in writeWngData was caught: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), e.getErrorType());
        }
        //DDSMapping and warningID are locked using a shared mutex between WarningManager and Observer
        synchronized (observer.wngManagerMutex) {
            observer.findAWarningID();

            //setting the warningID received by the Observer
            warningOccurenceDataCopy.warningId = (int) observer.warningID;
            // Only in case the ControlledClock is present,
            // It replaces the local time with the ControlledClock one.
            try {
                // Unlike writeWngData, the clock is read inside the lock and after findAWarningID,
                // so a TimeUnavailable here leaves any entry that findAWarningID evicted already
                // removed.
                if (ctrl_clock != SWDesignConstants.NULL_OBJECT) {
                    Logger.CDMW_DEBUG_NOALERT(logger, "ControlledClock used");
                    warningOccurenceDataCopy.timeStamp = ctrl_clock.current_time();
                }
            } catch (TimeUnavailable e) {
                Logger.CDMW_DEBUG_NOALERT(logger, "An exception in writeWngData was caught: " + e.getMessage());
                throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), WngPublisherExceptionType.TIME_UNAVAILABLE);
            }
            collectionVersion++;
            // A missing techStamp is replaced by StampFactory.create() here, not by Stamp(0, 0);
            // the counter is written only into an existing stamp.
            if ((warningOccurenceDataCopy.techStamp != SWDesignConstants.NULL_OBJECT)) {
                warningOccurenceDataCopy.techStamp.collectionVersion = collectionVersion;
            } else {
                warningOccurenceDataCopy.techStamp = StampFactory.create();
            }
            //writing warningOccurenceData in the topic
            Logger.CDMW_DEBUG_NOALERT(logger, "Write the new WarningOccurenceData in the DDS");
            int resultOfWrite = cofDataWriter.write(warningOccurenceDataCopy, 0);
            if (resultOfWrite != 0) {

                Logger.CDMW_DEBUG_NOALERT(logger, "The result of the write on the DDS returned an error: " + resultOfWrite);
                throw new WngPublisherException("The result of the write on the DDS returned an error: " + resultOfWrite, WngPublisherExceptionType.DDS_ERROR);
            }
            result = this.observer.addDDSMapping(warningOccurenceDataCopy, warningOccurenceDataCopy.warningId);
        }
        return result;

    }

    @Override
    public boolean initialize(boolean isColdRestart) throws WngPublisherException {
        boolean result = false;
        // Stored before initialising, because readerAndWriterCreator reads it to decide whether to
        // dispose everything first.
        isCsciColdRestart = isColdRestart;
        try {
            // Returns true only when this call did the set-up; an already active manager returns
            // false without further set-up.
            if (activeFlag == false) {
                activeFlag = this.initialiseWngManager();
                result = activeFlag;
            } else {
                Logger.CDMW_DEBUG_NOALERT(logger, "WngPublisher already initialised.");
            }
        } catch (WngPublisherException e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "An exception was caught initalising the WngPublisher: " + e.getMessage());
            throw new WngPublisherException("WarningPublisher Exception: " + e.getMessage(), e.getErrorType());
        }
        return result;
    }

    @Override
    public boolean finish() {
        boolean result = false;
        // Returns false when inactive; otherwise the observer is detached and dropped, so the next
        // initialising call builds a new one with empty tables.
        if (this.activeFlag == true) {
            this.activeFlag = false;
            // The reader and writer fields keep their references; the next initialisation fetches
            // them again from the instancier.
            this.cofDataReader.deleteObserver(this.observer);
            this.observer = null;
            result = true;
        } else {
            Logger.CDMW_DEBUG_NOALERT(logger, "WngPublisher already finalised.");
        }
        return result;
    }


    /*
     * Obtains the DataWriter and DataReader using the DcpsInstancierFactory.
     * On a cold restart all warnings are disposed before the DataReader is created.
     */
    private void readerAndWriterCreator() throws WngPublisherException {
        ErrorHandler errorHandle;
        errorHandle = new WarningReaderErrorHandler();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "readerAndWriterCreator");
        Logger.CDMW_DEBUG_NOALERT(logger, "Initialise DDSMANAGER Factory");
        DcpsInstancierFactory dcpsFactory = null;
        try {
            // The instancier is looked up for the domain ID given at construction.
            dcpsFactory = DcpsInstancierFactory.GetInstance();
            dcpsInstancier = dcpsFactory.getDcpsInstancier(domainID);
            // The writer is obtained first, because a cold restart disposes through it before any
            // reader exists.
            cofDataWriter = (com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter) dcpsInstancier.getCofDataWriter("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData", this.topicname);
            
            // disposeAll locks observer.wngManagerMutex here, which works because
            // initialiseWngManager creates the observer before calling this method; the observer
            // gets no callbacks from the reader until addObserver.
            if(isCsciColdRestart == true)
            {
                 Logger.CDMW_DEBUG_NOALERT(logger, "Disposing all Warning for COLD Restart before creating DataReader");
                 boolean disposed = this.disposeAll();
                 if (disposed == true)
                 {
                     Logger.CDMW_DEBUG_NOALERT(logger, "Disposed all Warning for COLD Restart");
                 }
            }
            cofDataReader = (com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataReader) dcpsInstancier.getCofDataReader("com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData", this.topicname, errorHandle);

            
           
       } catch (DcpsInstInitFailure e) {
            // Each instancier failure is rethrown with its own error type; activeFlag stays false,
            // so the next initialising call tries again.
            Logger.CDMW_DEBUG_NOALERT(logger, "Cannot create WarningOccurrenceDataWriter/Reader");
            throw new WngPublisherException("readerAndWriterCreator exception: " + e.getMessage(), WngPublisherExceptionType.DCPS_INST_INIT_FAILURE);
        } catch (ClassTypeUnknown e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Cannot create WarningOccurrenceDataWriter/Reader");
            throw new WngPublisherException("readerAndWriterCreator exception: " + e.getMessage(), WngPublisherExceptionType.CLASS_TYPE_UNKNOWN);
        } catch (TopicAlreadyUsed e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Cannot create WarningOccurrenceDataWriter/Reader");
            throw new WngPublisherException("readerAndWriterCreator exception: " + e.getMessage(), WngPublisherExceptionType.TOPIC_ALREADY_USED);
        } catch (DdsError e) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Cannot create WarningOccurrenceDataWriter/Reader");
            throw new WngPublisherException("readerAndWriterCreator exception: " + e.getMessage(), WngPublisherExceptionType.DDS_ERROR);
        }
    }

    /*
     * Creates the observer, the DataWriter and the DataReader,
     * then attaches the observer to the DataReader.
     * Returns a boolean defining the object state.
     */
     private boolean initialiseWngManager() throws WngPublisherException {

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "initialiseWngManager");
        Logger.CDMW_DEBUG_NOALERT(logger, "Initialising of the Warning Manager");
        // Only true can be returned; failures surface as exceptions and leave activeFlag false.
        boolean result = true;

        //create the observer
        observer = new TempObserver(logger);
        // The observer must exist before this call because of the cold-restart dispose. It is
        // replaced on each initialisation, which discards the table an earlier observer held, and
        // it is attached only once the reader exists.
        this.readerAndWriterCreator();
        //Attach the Observer to the cofDataReader
        this.cofDataReader.addObserver(observer);
        return result;
    }

    /**
     * Must run while holding observer.wngManagerMutex, as in deleteWarnings; it returns, in
     * key-set order, the IDs of mapped warnings whose SFPL char array UtilityClass.checkArray
     * accepts against sfplID.
     */
    private ArrayList<Integer> searchSFPLMapping(OptLocalUID sfplID) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "searchSFPLMapping");
        Logger.CDMW_DEBUG_NOALERT(logger, "Search every occurrence of a given sfplid from local DDS mapping");
        ArrayList<Integer> arraylist = new ArrayList<Integer>();
        char[] passedvalue = sfplID.value();
        Set<Integer> ddsMappingSet = observer.ddsMapping.keySet();
        Iterator<Integer> ddsMappingSetIterator = ddsMappingSet.iterator();
        while (ddsMappingSetIterator.hasNext() == true) {
            Integer valore = ddsMappingSetIterator.next();
            WarningOccurenceData localWng = observer.ddsMapping.get(valore);
            char[] valoreestratto = localWng.theSFPLId.value();
            if (UtilityClass.checkArray(passedvalue, valoreestratto) == true) {
                arraylist.add(valore);
            }
        }
        return arraylist;
    }

    /**
     * Called from ackWngData with its lock held. It marks every concernedOEList entry whose OE
     * equals a requested OE, editing the mapped object in place, then writes it once if anything
     * matched.
     */
    private WarningManagerReturnType doAcknowledge(WarningOccurenceData warningOccurenceData, ServedOE[] oeList) throws WngPublisherException {
        boolean acknowledged = false;
        short ackCount = 0; 
        ServedOEStatus statusACK = ServedOEStatus.ServedOEStatus_ACKNOWLEDGED;
        WarningManagerReturnType result = WarningManagerReturnType.NO_OES_ACK;
        
        // With a null concernedOEList or a null oeList nothing matches, and NO_OES_ACK is returned
        // without a write.
        if (warningOccurenceData.concernedOEList != SWDesignConstants.NULL_OBJECT && oeList != SWDesignConstants.NULL_OBJECT)
        {
            for (int index = 0; index < oeList.length; index++) {
                for (int index2 = 0; index2 < warningOccurenceData.concernedOEList.length; index2++) {
                    if (oeList[index].OE.equals(warningOccurenceData.concernedOEList[index2].OE)) {
                        Logger.CDMW_DEBUG_NOALERT(logger, "Acknowledge the data");
                        // An entry that is already acknowledged is set again and still counted.
                        warningOccurenceData.concernedOEList[index2].status = statusACK;
                        // Each match advances collectionVersion and itemVersion once, so
                        // acknowledging two OEs in one call raises itemVersion by 2; a missing
                        // techStamp is replaced by a new stamp without either version applied.
                        collectionVersion++;
                        if ((warningOccurenceData.techStamp != SWDesignConstants.NULL_OBJECT)) {
                            warningOccurenceData.techStamp.itemVersion++;
                            warningOccurenceData.techStamp.collectionVersion = collectionVersion;
                        } else {
                            warningOccurenceData.techStamp = StampFactory.create();
                        }
                        acknowledged = true;
                        //increase the acknolwedged counter
                        ackCount++;
                    }
                }
            }
        }
        


        if (acknowledged == true) {
            Logger.CDMW_DEBUG_NOALERT(logger, "Write the updated data");
            // A failed write throws after the statuses on the mapped object have already been
            // changed.
            int resultOfWrite = cofDataWriter.write(warningOccurenceData, 0);
            if (resultOfWrite != 0) {
                Logger.CDMW_DEBUG_NOALERT(logger, "The result of the write on the DDS returned an error");
                throw new WngPublisherException("The result of the write on the DDS returned an error", WngPublisherExceptionType.DDS_ERROR);
            }
            // Stores the same object again under its ID, where the entry already refers to it.
            this.observer.addDDSMapping(warningOccurenceData, warningOccurenceData.warningId);
            // At least one OE found to acknolwedge
            if (ackCount == oeList.length)
            {
                // ALL_OES_ACK requires the match count to equal the length of oeList. For example,
                // requesting [A, B] on a warning listing [A, C] gives 1 match and SOME_OES_ACK.
                result = WarningManagerReturnType.ALL_OES_ACK;
            }
            else
            {
                result = WarningManagerReturnType.SOME_OES_ACK;
            }
        }
        return result;
    }
   
}
