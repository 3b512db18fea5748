/*
 * Singleton factory that reads rules, eligibility, ground-ground message and
 * operational-configuration data through XML readers and hands out read-only lookup proxies over
 * the results. initXMLReaders first creates 43 collection readers from file paths held in a
 * Properties object and passes each one to the inherited initCollection. It then builds the
 * per-item proxies through the inherited initCVPIBPK, and wraps some of them in a second index
 * keyed by ATSU name, pair of ATSU aliases, service type or airport name. Control responsibility
 * rules are also regrouped into two HashMaps: one by target kind and name in comparator order, and
 * one by responsibility name. Every public getter except getInstance and the two
 * control-responsibility map getters calls checkInit before returning its field, and the proxy and
 * map fields stay null until initXMLReaders assigns them.
 */
package com.calnevel.cpr.env.rules.access;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.TreeSet;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryNotUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamiliesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningTypesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAddressAtsuCorrespColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAddressAtsuCorrespReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAddressAtsuCorrespXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsEligXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsMsgSendingRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsMsgSendingRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnAtsMsgSendingRulesXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnEtfmsSfplMsgEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnEtfmsSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnEtfmsSfplMsgEligXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnIfppMsgEligPerProviderColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnIfppMsgEligPerProviderReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AftnIfppMsgEligPerProviderXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.IFPPPerTrafficCategoryColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.IFPPPerTrafficCategoryColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPCategoriesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.FreeTextServedOEsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleTargetType;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRuleSetXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules.CoordinationStateRulesSetColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForControlXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForVicinityXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRulesForControlColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRulesForVicinityColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.CORLMAndFPMEligibilityRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.CORLMAndFPMEligibilityRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.CORLMAndFPMEligibilityRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.Common.EligRuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.ENVEligRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.ENVEligRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.ENVEligRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.EnvDataCateg;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.TSUPEligRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.TSUPEligRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.TSUPEligRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriaXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.MacroCriteriasColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleSetXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAUidReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.LOAs.LOAsColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRulesColXMLReader;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan.DefaultAllotmentPlanColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.factory.ATSUNameMultipleKeyFactory;
import com.calnevel.cpr.env.common.factory.ENVXmlProxyFactory;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleValuesMap;
import com.calnevel.cpr.env.rules.access.coordtransrules.CoordKeyFactory;
import com.calnevel.cpr.env.rules.access.coordtransrules.TransKeyFactory;
import com.calnevel.cpr.env.rules.access.responsibilityrules.PriorityComparator;
import com.calnevel.cpr.env.rules.seckeyfactory.AirportNameDistribRuleSecKeyFactory;
import com.calnevel.cpr.env.rules.seckeyfactory.ControlRespRuleSecKey;
import com.calnevel.cpr.env.rules.seckeyfactory.PairOfAtsuAliasesEnvSecKeyFactory;
import com.calnevel.cpr.env.rules.seckeyfactory.PairOfAtsuAliasesSfplSecKeyFactory;
import com.calnevel.cpr.env.rules.seckeyfactory.TransactionMultipleKeyFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Extends ENVXmlProxyFactory, which supplies initCVPIBPK, initCollection, checkInit and
 * proxyInitFailed, since none of them is defined here. This class chooses which readers run, in
 * what order, and how the resulting proxies are re-indexed or regrouped.
 */
public class RULESConstValuesProxyFactory extends ENVXmlProxyFactory {

	/**
	 * Created eagerly during class initialization. Static initializers run in textual order, so
	 * this line runs before LOGGER's own initializer further down, and LOGGER is still null when
	 * the constructor runs from here.
	 */
	private static RULESConstValuesProxyFactory instance = new RULESConstValuesProxyFactory();

	/**
	 * Assigned in initSFPLEligRules as a multiple-key index over a primary-key proxy keyed by
	 * EligRuleKeyNameReadOnlyInterface. That base proxy is kept only inside this wrapper, not in a
	 * field of its own.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<FDPSServiceType, SFPLEligibilityRulesReadOnlyInterface> SFPLEligRulesConstValuesProxy;
	/**
	 * Assigned directly from initCVPIBPK in initTSUPEligRules, with no secondary index built over
	 * it.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface> TSUPEligRulesConstValuesProxy;
	/**
	 * Assigned directly from initCVPIBPK in initCORLMAndFPMEligRules.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface> corlmAndFPMElgRulesConstValuesProxy;

	/**
	 * Primary ATSU proxy, assigned first in initGroundGroundRules.
	 * atsuConstValuesProxyIndexedByName is built from this same object, so this field must be
	 * assigned before that wrapper is constructed.
	 */
	private ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy;

	/**
	 * Secondary index over atsuConstValuesProxy. Its keys come from ATSUNameMultipleKeyFactory,
	 * and it is assigned in initGroundGroundRules immediately after the primary ATSU proxy.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxyIndexedByName;

	/**
	 * One of three proxies keyed by Boolean rather than by a domain name, along with
	 * iFPPPerTrafficCategoryConstValuesProxy and messageInformationRulesColConstValuesProxy. It is
	 * assigned in initDefaultAllotmentPlan, the first per-item step.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, DefaultAllotmentPlanColReadOnlyInterface> defaultAllotmentPlanColConstValuesProxy;

	/**
	 * This field and the ground-ground fields below it, down to aftnAtsEligConstValuesProxy, are
	 * all assigned inside the single try block of initGroundGroundRules.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, AftnAddressAtsuCorrespReadOnlyInterface> aftnAddressAtsuCorrespConstValuesProxy;

	/**
	 * Both AFTN SFPL proxies on this line and the next are keyed by AFTNSfplMessageTitle but come
	 * from different readers and are separate objects.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AFTNSfplMessageTitle, AftnEtfmsSfplMsgEligReadOnlyInterface> aftnEtfmsSfplMsgEligConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<AFTNSfplMessageTitle, AftnAtsMsgSendingRulesReadOnlyInterface> aftnAtsMsgSendingRulesConstValuesProxy;


	/**
	 * Keyed by AFTN address, like aftnAtsEligConstValuesProxy, but filled from
	 * AftnIfppMsgEligPerProviderXMLReader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AFTNAddressReadOnlyInterface, AftnIfppMsgEligPerProviderReadOnlyInterface> aftnIfppMsgEligPerProviderConstValuesProxy;

	/**
	 * Its reader is the only per-item reader in this class that is constructed with a file path
	 * taken from the properties.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, IFPPPerTrafficCategoryColReadOnlyInterface> iFPPPerTrafficCategoryConstValuesProxy;

	/**
	 * Keyed by a pair of ATSU names. The FromAliases field on the next line comes from a second
	 * reader instance re-indexed by pairs of aliases, so the two fields do not share a base proxy.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligConstValuesProxy;
	private ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligConstValuesProxyFromAliases;
	/**
	 * Same arrangement as the OLDI ENV pair above, applied to SFPL message eligibility. The
	 * alias-keyed field on the next line is built from its own reader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligConstValuesProxy;
	private ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface, AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligConstValuesProxyFromAliases;
	private ConstValuesProxyIndexedByPrimaryKey<AFTNAddressReadOnlyInterface, AftnAtsEligReadOnlyInterface> aftnAtsEligConstValuesProxy;

	/**
	 * Assigned in initResp, which also fills the responsibility, information rule set and short
	 * crossed volume proxies.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface> airspaceVolumeConstValuesProxy;

	/**
	 * Primary warning distribution proxy, keyed by warning family.
	 * warningDistribRulesAirportSecondaryMultipleKeyProxy is built over this object.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> warningDistributionRulesConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<Boolean, MessageInformationRulesColReadOnlyInterface> messageInformationRulesColConstValuesProxy;
	/**
	 * Airport-name index built by initWarningDistribRulesSecProxy over
	 * warningDistributionRulesConstValuesProxy. It therefore depends on initWarningDistribRules
	 * having run first.
	 */
	private MultipleValuesMap<AirportNameReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> warningDistribRulesAirportSecondaryMultipleKeyProxy;

	/**
	 * Assigned in initRolesAndRoleFamilies, after the role families proxy on the next field.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<RoleNameReadOnlyInterface, RoleReadOnlyInterface> roleConstValuesProxy;

	private ConstValuesProxyIndexedByPrimaryKey<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface> roleFamiliesConstValuesProxy;

	private ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> warningTypeConstValuesProxy;

	/**
	 * Assigned in initLOA and keyed by LOA uid.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<LOAUidReadOnlyInterface, LOAReadOnlyInterface> loaConstValuesProxy;
	/**
	 * Keyed by interest volume and assigned in initResp, not in a method of its own.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<InterestVolumeReadOnlyInterface, InformationRuleSetReadOnlyInterface> informationRuleSetConstValuesProxy;

	/**
	 * Source of all three control responsibility groupings. initControlRespRuleMap assigns it
	 * first and then iterates its items twice.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, ControlRespRuleReadOnlyInterface> controlRespRuleConstValuesProxy;

	/**
	 * Assigned in initResp. Its key type RespNameReadOnlyInterface is also the key type of
	 * controlRespRuleByRespNameMap.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface> respConstValuesProxy;

	/**
	 * Secondary index by ATSU name over a primary proxy keyed by ATSU, built with TransKeyFactory
	 * in initTransferStateRulesSet. Only this wrapper is stored.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUNameReadOnlyInterface, TransferStateRulesSetReadOnlyInterface> transferStateRulesSetConstValuesProxy;

	/**
	 * Same construction as the transfer state field, using CoordKeyFactory in
	 * initCoordinationStateRuleSet.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUNameReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface> coordinationStateRulesSetConstValuesProxy;

	/**
	 * These four predefined rule proxies share the RuleKeyNameReadOnlyInterface key type, and each
	 * is assigned by its own init method.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForControlReadOnlyInterface> predefControlDistributionRuleConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForVicinityReadOnlyInterface> predefVicinityDistributionRuleConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface> predefMaintainedDupRulesConstValuesProxy;
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedGeneralInfoRuleReadOnlyInterface> predefGeneralInfoRuleConstValuesProxy;

	/**
	 * Keyed by the EnvDataCateg value and assigned in initENVEligRules.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<EnvDataCateg, ENVEligRuleReadOnlyInterface> envEligibilityRulesConstValuesProxy;

	/**
	 * Assigned in initResp, although it also has its own entry in the initCollections arrays.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, ShortCrossedVolRuleReadOnlyInterface> shortCrossedVolRuleConstValuesProxy;

	// MACROCRITERIA
	private ConstValuesProxyIndexedByPrimaryKey<MacroCriteriaNameReadOnlyInterface, MacroCriteriaReadOnlyInterface> macroCriteriaConstValuesProxy;

	/**
	 * Built from sortedControlRespRuleMap by copying each set into a list in iteration order. Each
	 * rule is added only to the set for its own target kind and name.
	 */
	private Map<ControlRespRuleSecKey, ArrayList<ControlRespRuleReadOnlyInterface>> controlRespRuleMap;
	/**
	 * One list per responsibility name. A rule is appended once for each non-null responsibility
	 * in its resp data list, so it can appear under several names.
	 */
	private Map<RespNameReadOnlyInterface, ArrayList<ControlRespRuleReadOnlyInterface>> controlRespRuleByRespNameMap;
	/**
	 * Intermediate grouping built in the first pass of initControlRespRuleMap. Each value set
	 * carries its own PriorityComparator.
	 */
	private Map<ControlRespRuleSecKey, TreeSet<ControlRespRuleReadOnlyInterface>> sortedControlRespRuleMap;

	/**
	 * Not final, because the constructor may assign it first. The static instance initializer
	 * above runs before this one, and this line then assigns the logger again.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Private constructor.
	 */
	private RULESConstValuesProxyFactory() {
		// Only passes the factory name to ENVXmlProxyFactory. No reader runs here; the proxies are
		// filled later by initXMLReaders.
		super("RULESConstValuesProxyFactory");
		// When the constructor runs from the static instance initializer, LOGGER has not yet been
		// assigned. This fetch gives the field a logger during construction instead of leaving it
		// null until LOGGER's own initializer runs.
		if (RULESConstValuesProxyFactory.LOGGER == null) {
			RULESConstValuesProxyFactory.LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	/**
	 * Getter for a proxy with ATSUReadOnlyInterface as values and ATSUAirspaceReadOnlyInterface as keys.
	 *
	 * @return a proxy with ATSUReadOnlyInterface as values and ATSUAirspaceReadOnlyInterface as
	 * keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxy()
			throws ENVProxyException {
		// checkInit runs before the field is read. The field is assigned in initGroundGroundRules.
		checkInit();
		return this.atsuConstValuesProxy;
	}

	/**
	 * Same ATSUs as getATSUConstValuesProxy, reached through keys from ATSUNameMultipleKeyFactory.
	 */
	public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxyIndexedByName()
			throws ENVProxyException {
		checkInit();
		return this.atsuConstValuesProxyIndexedByName;
	}
	/**
	 * Getter for a proxy with AftnAddressAtsuCorrespReadOnlyInterface as values
	 * and ATSUReadOnlyInterface as keys.
	 *
	 * @return a proxy with AftnAddressAtsuCorrespReadOnlyInterface as values and
	 * ATSUReadOnlyInterface as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, AftnAddressAtsuCorrespReadOnlyInterface> getAftnAddressAtsuCorrespConstValuesProxy()
			throws ENVProxyException {
		// Keyed by ATSU and assigned in initGroundGroundRules right after the two ATSU proxies.
		checkInit();
		return this.aftnAddressAtsuCorrespConstValuesProxy;
	}

	/**
	 * Assigned in initGroundGroundRules after both alias-keyed OLDI proxies have been built.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AFTNAddressReadOnlyInterface, AftnAtsEligReadOnlyInterface> getAftnAtsEligConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.aftnAtsEligConstValuesProxy;
	}

	/**
	 * Keyed by SFPL message title, like the ETFMS proxy below. It is the last field assigned in
	 * initGroundGroundRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AFTNSfplMessageTitle, AftnAtsMsgSendingRulesReadOnlyInterface> getAftnAtsMsgSendingRulesConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.aftnAtsMsgSendingRulesConstValuesProxy;
	}

	/**
	 * Has no throws clause, unlike the neighbouring getters, but still calls checkInit before
	 * returning the field set in initGroundGroundRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AFTNSfplMessageTitle, AftnEtfmsSfplMsgEligReadOnlyInterface> getAftnEtfmsSfplMsgEligConstValuesProxy() {
		checkInit();
		return this.aftnEtfmsSfplMsgEligConstValuesProxy;
	}

	/**
	 * Getter for a proxy with {@link AftnIfppMsgEligPerProviderReadOnlyInterface} as values and {@link AFTNAddressReadOnlyInterface} as keys.
	 *
	 * @return a proxy with {@link AftnIfppMsgEligPerProviderReadOnlyInterface}
	 * as values and {@link AFTNAddressReadOnlyInterface} as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AFTNAddressReadOnlyInterface, AftnIfppMsgEligPerProviderReadOnlyInterface> getAftnIfppMsgEligPerProviderConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initGroundGroundRules right after the ETFMS SFPL proxy.
		checkInit();
		return this.aftnIfppMsgEligPerProviderConstValuesProxy;
	}

	/**
	 * @return Getter for a proxy with AirspaceVolumeReadOnlyInterface as values
	 * and AirspaceVolumeNameReadOnlyInterface as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<AirspaceVolumeNameReadOnlyInterface, AirspaceVolumeReadOnlyInterface> getAirspaceVolumeConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initResp, the third of the four proxies built there.
		checkInit();
		return this.airspaceVolumeConstValuesProxy;
	}

	/**
	 * Lookup by a pair of ATSU names. This is a different object from the alias-keyed proxy
	 * returned by the next getter.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.atsusOldiEnvMsgEligConstValuesProxy;
	}

	/**
	 * Lookup by a pair of ATSU aliases. The keys come from PairOfAtsuAliasesEnvSecKeyFactory,
	 * applied to the base proxy created inside initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy.
	 */
	public ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligConstValuesProxyFromAliases()
			throws ENVProxyException {
		this.checkInit();
		return this.atsusOldiEnvMsgEligConstValuesProxyFromAliases;
	}

	/**
	 * Lookup by a pair of ATSU names for SFPL message eligibility, assigned in
	 * initGroundGroundRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.atsusOldiSfplMsgEligConstValuesProxy;
	}

	/**
	 * Alias-keyed counterpart of the previous getter. It is built over its own base proxy, with
	 * keys from PairOfAtsuAliasesSfplSecKeyFactory.
	 */
	public ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface, AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligConstValuesProxyFromAliases()
			throws ENVProxyException {
		this.checkInit();
		return this.atsusOldiSfplMsgEligConstValuesProxyFromAliases;
	}

	/**
	 * Assigned in initCORLMAndFPMEligRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, CORLMAndFPMEligibilityRuleReadOnlyInterface> getCORLMAndFPMEligRulesConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.corlmAndFPMElgRulesConstValuesProxy;
	}

	/**
	 * Keyed by rule key name. It holds the same rules that getControlRespRuleMap and
	 * getControlRespRuleByRespNameMap regroup.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, ControlRespRuleReadOnlyInterface> getControlRespRuleConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.controlRespRuleConstValuesProxy;
	}

	/**
	 * Skips checkInit, so it returns null before initControlRespRuleMap has run instead of going
	 * through the init check. The caller receives the factory's own HashMap, not a copy. Each list
	 * is ordered by PriorityComparator for one ControlRespRuleSecKey.
	 */
	public Map<ControlRespRuleSecKey, ArrayList<ControlRespRuleReadOnlyInterface>> getControlRespRuleMap()
			throws ENVProxyException {
		return this.controlRespRuleMap;
	}

	/**
	 * Also skips checkInit. A lookup must use a key equal to the RespName built from the
	 * responsibility designator during initialization.
	 */
	public Map<RespNameReadOnlyInterface, ArrayList<ControlRespRuleReadOnlyInterface>> getControlRespRuleByRespNameMap()
			throws ENVProxyException {
		return this.controlRespRuleByRespNameMap;
	}

	/**
	 * Keyed by ATSU name through CoordKeyFactory and assigned in initCoordinationStateRuleSet.
	 */
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUNameReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface> getCoordinationStateRulesSetConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.coordinationStateRulesSetConstValuesProxy;
	}

	/**
	 * Boolean-keyed proxy assigned in initDefaultAllotmentPlan, the first per-item step of
	 * initXMLReaders.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean, DefaultAllotmentPlanColReadOnlyInterface> getDefaultAllotmentPlanColConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.defaultAllotmentPlanColConstValuesProxy;
	}

	/**
	 * Keyed by EnvDataCateg and assigned in initENVEligRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<EnvDataCateg, ENVEligRuleReadOnlyInterface> getENVEligRuleConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.envEligibilityRulesConstValuesProxy;
	}

	/**
	 * Assigned in initGroundGroundRules from a reader given the path under the key
	 * param.IFPPPerTrafficCategoryCol.XMLFilePath.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean, IFPPPerTrafficCategoryColReadOnlyInterface> getIFPPPerTrafficCategoryConstValuesProxy() throws ENVProxyException {
		checkInit();
		return this.iFPPPerTrafficCategoryConstValuesProxy;
	}

	/**
	 * Keyed by interest volume and assigned in initResp.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<InterestVolumeReadOnlyInterface, InformationRuleSetReadOnlyInterface> getInformationRuleSetConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.informationRuleSetConstValuesProxy;
	}

	/**
	 * Returns the eagerly created singleton and triggers no reading. The proxy fields stay null
	 * until initXMLReaders has run on this instance.
	 */
	public static RULESConstValuesProxyFactory getInstance() {
		return instance;
	}

	/**
	 * @return a proxy with LOAReadOnlyInterface as values and LOAUidReadOnlyInterface as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<LOAUidReadOnlyInterface, LOAReadOnlyInterface> getLOAConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initLOA.
		checkInit();
		return this.loaConstValuesProxy;
	}

	/**
	 * @return a proxy with {@link MacroCriteriaReadOnlyInterface} as values and {@link MacroCriteriaNameReadOnlyInterface} as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<MacroCriteriaNameReadOnlyInterface, MacroCriteriaReadOnlyInterface> getMacroCriteriaConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initMacroCriteria, the second per-item step after the default allotment
		// plan.
		checkInit();
		return this.macroCriteriaConstValuesProxy;
	}

	/**
	 *
	 * @return Getter for a proxy with PredefinedDistributionRuleForControlReadOnlyInterface as values and RuleKeyNameReadOnlyInterface as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForControlReadOnlyInterface> getPredefControlDistributionRuleConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initPredefControlDistribRule.
		checkInit();
		return this.predefControlDistributionRuleConstValuesProxy;
	}

	/**
	 *
	 * @return Getter for a proxy with PredefinedGeneralInfoRuleReadOnlyInterface as values and RuleKeyNameReadOnlyInterface as keys.
	 * @throws ENVProxyException When accessed proxy was not initialized correctly.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedGeneralInfoRuleReadOnlyInterface> getPredefGeneralInfoRuleConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initPredefGeneralInfoRule.
		checkInit();
		return this.predefGeneralInfoRuleConstValuesProxy;
	}

	/**
	 *
	 * @return a proxy with PredefinedMaintainedDuplicationRuleReadOnlyInterface as values and RuleKeyNameReadOnlyInterface as keys.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface> getPredefMaintainedDupRuleConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initPredefMaintainedDuplRule.
		checkInit();
		return this.predefMaintainedDupRulesConstValuesProxy;
	}

	/**
	 *
	 * @return a proxy with PredefinedDistributionRuleForVicinityReadOnlyInterface as values and RuleKeyNameReadOnlyInterface as keys.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForVicinityReadOnlyInterface> getPredefVicinityDistributionRuleConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initPredefVicinityDistribRule.
		checkInit();
		return this.predefVicinityDistributionRuleConstValuesProxy;
	}

	/**
	 *
	 * @return a proxy with ResponsibilityReadOnlyInterface as values and RespNameReadOnlyInterface as keys.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	public ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface, ResponsibilityReadOnlyInterface> getRespConstValuesProxy()
			throws ENVProxyException {
		// Assigned first in initResp.
		checkInit();
		return this.respConstValuesProxy;
	}

	/**
	 * Getter for a proxy with RoleReadOnlyInterface as values and RoleNameReadOnlyInterface as keys.
	 * @return a proxy with RoleReadOnlyInterface as values and RoleNameReadOnlyInterface as keys.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RoleNameReadOnlyInterface, RoleReadOnlyInterface> getRoleConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initRolesAndRoleFamilies after the role families proxy.
		checkInit();
		return this.roleConstValuesProxy;
	}

	/**
	 * Getter for a proxy with RoleFamilyReadOnlyInterface as values and RoleFamilyNameReadOnlyInterface as keys.
	 * @return a proxy with RoleFamilyReadOnlyInterface as values and RoleFamilyNameReadOnlyInterface as keys.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RoleFamilyNameReadOnlyInterface, RoleFamilyReadOnlyInterface> getRoleFamiliesConstValuesProxy()
			throws ENVProxyException {
		// Assigned in initRolesAndRoleFamilies before the roles proxy.
		checkInit();
		return this.roleFamiliesConstValuesProxy;
	}

	/**
	 * Keyed by FDPSServiceType through TransactionMultipleKeyFactory, over a base proxy keyed by
	 * EligRuleKeyNameReadOnlyInterface that is not stored separately.
	 */
	public ConstValuesProxyIndexedByUniqueMultipleKey<FDPSServiceType, SFPLEligibilityRulesReadOnlyInterface> getSFPLEligRulesConstValuesProxy()
			throws ENVProxyException {
		this.checkInit();
		return this.SFPLEligRulesConstValuesProxy;
	}

	/**
	 * Assigned as the last step of initResp.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, ShortCrossedVolRuleReadOnlyInterface> getShortCrossedVolRuleConstValuesProxy() throws ENVProxyException {
		checkInit();
		return this.shortCrossedVolRuleConstValuesProxy;
	}

	/**
	 * Assigned in initTSUPEligRules.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, TSUPEligRuleReadOnlyInterface> getTSUPEligRulesConstValuesProxy()
			throws ENVProxyException {
		this.checkInit();
		return this.TSUPEligRulesConstValuesProxy;
	}

	/**
	 * Keyed by ATSU name through TransKeyFactory and assigned in initTransferStateRulesSet.
	 */
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUNameReadOnlyInterface, TransferStateRulesSetReadOnlyInterface> getTransferStateRulesSetConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.transferStateRulesSetConstValuesProxy;
	}

	/**
	 * Keyed by warning family. The airport-name index from the next getter is built over this same
	 * object.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> getWarningDistribRulesConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.warningDistributionRulesConstValuesProxy;
	}

	/**
	 * Same warning distribution rules indexed by airport name, with keys produced by
	 * AirportNameDistribRuleSecKeyFactory.
	 */
	public MultipleValuesMap<AirportNameReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> getWarningDistribRulesSecKeyProxy()
			throws ENVProxyException {
		checkInit();
		return this.warningDistribRulesAirportSecondaryMultipleKeyProxy;
	}

	/**
	 * Keyed by warning name and assigned in initWarningType.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<WarningNameReadOnlyInterface, WarningTypeReadOnlyInterface> getWarningTypeConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.warningTypeConstValuesProxy;
	}
	/**
	 * Boolean-keyed proxy assigned in initMessageInformationRules, the last step of
	 * initXMLReaders.
	 */
	public ConstValuesProxyIndexedByPrimaryKey<Boolean, MessageInformationRulesColReadOnlyInterface> getMessageInformationRulesColConstValuesProxy()
			throws ENVProxyException {
		checkInit();
		return this.messageInformationRulesColConstValuesProxy;
	}

	/**
	 * Overrides the base class hook that fills every proxy field. The unchecked suppression covers
	 * only this method, not the init methods it calls.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void initXMLReaders(Properties properties) {
		FunctionLogger.CDMW_LOG_FUNCTION(RULESConstValuesProxyFactory.LOGGER, "");

		Logger.CDMW_INFO_NOALERT(RULESConstValuesProxyFactory.LOGGER, "XML Readers initialization...");

		// Runs first, so every collection reader has been created and passed to initCollection
		// before any per-item reader is constructed.
		initCollections(properties);

		// The per-item steps follow. Each assigns one or more fields and reports failure through
		// proxyInitFailed with that step's own message text.
		initDefaultAllotmentPlan();
		initMacroCriteria();
		initSFPLEligRules();
		initTSUPEligRules();
		initCORLMAndFPMEligRules();
		initENVEligRules();
		initWarningType();
		// These two calls must stay in this order, because initWarningDistribRulesSecProxy wraps
		// the proxy that initWarningDistribRules assigns.
		initWarningDistribRules();
		initWarningDistribRulesSecProxy();
		// Builds controlRespRuleConstValuesProxy and then derives controlRespRuleMap and
		// controlRespRuleByRespNameMap from it.
		initControlRespRuleMap();
		initPredefControlDistribRule();
		initPredefVicinityDistribRule();
		initPredefMaintainedDuplRule();
		initPredefGeneralInfoRule();
		initResp();
		initTransferStateRulesSet();
		initCoordinationStateRuleSet();
		initLOA();
		initRolesAndRoleFamilies();
		// The only per-item step that receives properties, which it needs for the IFPP
		// per-traffic-category reader's file path.
		initGroundGroundRules(properties);
		initMessageInformationRules();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(RULESConstValuesProxyFactory.LOGGER, "");
	}

	/**
	 * Method for initialization of the CORLM and FPM Eligibility rule.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initCORLMAndFPMEligRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during CORLM and FPM Eligibility rules proxy initialization :";

		// The reader is cast to the raw ConstValuesReader type, so the compiler does not check
		// that the reader's items match the key and value types of the field being assigned.
		this.corlmAndFPMElgRulesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new CORLMAndFPMEligibilityRuleXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of all collections.
	 *
	 * @param properties Properties contain paths to the XML files.
	 *
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initCollections(Properties properties) throws ENVProxyException {
		// Entry k of this array, of PROPERTY_NAMES and of theXMLReaderConstructors describe the
		// same collection. All three hold 43 entries and are paired only by position, so an
		// insertion or removal must be made at the same index in all three.
		final String[] ERROR_MESSAGES = {"Error during ASP RolesCol init. ",
				"Error during ASP LPCategoriesColReadOnlyInterface init. ",
				"Error during VolumesPoints proxy initialization.",
				"Error during Vertices proxy initialization.",
				"Error during Slope proxy initialization.",
				"Error during Cylindric Volumes proxy initialization.",
				"Error during Volumes with Slopes proxy initialization.",
				"Error during RULES AirspaceVolumesColReadOnlyInterface init. ",
				"Error during RULES ControlVolumesColReadOnlyInterface init. ",
				"Error during RULES ATSUAirspaceColReadOnlyInterface init. ",
				"Error during Significant Point proxy initialization.",
				"Error during RULES ATSUsColReadOnlyInterface init. ",
				"Error during CONF SystemInstancesColReadOnlyInterface init. ",
				"Error during Macro criteria proxy initialization.",
				"Error during TSUPEligRules proxy initialization.",
				"Error during SFPLEligibilityRules proxy initialization.",
				"Error during CORLMAndFPMEligibilityRules proxy initialization.",
				"Error during Role Families proxy initialization.",
				"Error during Warning Families proxy initialization.",
				"Error during WarningTypes proxy initialization.",
				"Error during WarningDistributionRules proxy initialization.",
				"Error during LOAs proxy initialization.",
				"Error during FreeTextServedOEs proxy initialization.",
				"Error during TransferStateRulesSet proxy initialization.",
				"Error during CoordinationStateRulesSet proxy initialization.",
				"Error during Predefined Control Distribution Rules proxy initialization.",
				"Error during Predefined Vicinity Distribution Rules proxy initialization.",
				"Error during Predefined Maintained Duplication Rules proxy initialization.",
				"Error during Predefined General Information Rules proxy initialization.",
				"Error during Control Resp Rule set proxy initialization.",
				"Error during Information Rule set proxy initialization.",
				"Error during ENV Eligibility Rules proxy initialization.",
				"Error during AftnAddressAtsuCorresp Rules proxy initialization.",
				"Error during AftnEtfmsSfplMsgEligCol Rules proxy initialization.",
				"Error during AftnIfppMsgEligPerProviderCol Rules proxy initialization.",
				"Error during IFPPPerTrafficCategoryCol Rules proxy initialization.",
				"Error during AtsusOldiEnvMsgEligCol Rules proxy initialization.",
				"Error during AtsusOldiSfplMsgEligCol Rules proxy initialization.",
				"Error during AftnAtsEligCol Rules proxy initialization.",
				"Error during DefaultAllotmentPlanCol Rules proxy initialization.",
				"Error during AftnAtsMsgSendingRulesCol Rules proxy initialization.",
				"Error during MessageInformation Rules proxy initialization.",
				"Error during ShortCrossedVolRulesCol Rules proxy initialization."
		};

		// Each key names the property holding one reader's XML file path. properties.getProperty
		// returns null for an absent key, and that null is passed unchanged to the reader
		// constructor.
		final String[] PROPERTY_NAMES = {
				"conf.RolesCol.XMLFilePath",
				"conf.LPCategoriesCol.XMLFilePath",
				"asp.VolumesPointsCol.XMLFilePath",
				"asp.VertexCol.XMLFilePath",
				"asp.SlopesCol.XMLFilePath",
				"asp.CylindricVolumesCol.XMLFilePath",
				"asp.VolumesWithSlopesCol.XMLFilePath",
				"asp.AirspaceVolumesCol.XMLFilePath",
				"asp.ControlVolumesCol.XMLFilePath",
				"asp.ATSUAirspaceCol.XMLFilePath",
				"asp.SignificantPointCols.XMLFilePath",
				"conf.ATSUsCol.XMLFilePath",
				"conf.SystemInstancesCol.XMLFilePath",
				"rules.MacroCriteriasCol.XMLFilePath",
				"rules.TSUPEligRulesCols.XMLFilePath",
				"rules.SFPLEligibilityRulesCols.XMLFilePath",
				"rules.CORLMAndFPMEligibilityRulesCols.XMLFilePath",
				"rules.RoleFamiliesCol.XMLFilePath",
				"rules.WarningFamilies.XMLFilePath",
				"rules.WarningTypesCols.XMLFilePath",
				"rules.WarningDistributionRulesCols.XMLFilePath",
				"rules.LOAsCols.XMLFilePath",
				"rules.FreeTextServedOEsCol.XMLFilePath",
				"rules.TransferStateRulesSetCols.XMLFilePath",
				"rules.CoordinationStateRulesSetCols.XMLFilePath",
				"rules.PredefinedControlDistRules.XMLFilePath",
				"rules.PredefinedVicinityDistRules.XMLFilePath",
				"rules.PredefinedMaintainedDuplRules.XMLFilePath",
				"rules.PredefinedGeneralInformationRules.XMLFilePath",
				"rules.ControlRespRulesCols.XMLFilePath",
				"rules.InformationRulesCol.XMLFilePath",
				"rules.ENVEligRulesCols.XMLFilePath",
				"param.AftnAddressAtsuCorrespCol.XMLFilePath",
				"param.AftnEtfmsSfplMsgEligCol.XMLFilePath",
				"param.AftnIfppMsgEligPerProviderCol.XMLFilePath",
				"param.IFPPPerTrafficCategoryCol.XMLFilePath",
				"param.AtsusOldiEnvMsgEligCol.XMLFilePath",
				"param.AtsusOldiSfplMsgEligCol.XMLFilePath",
				"param.AftnAtsEligCol.XMLFilePath",
				"param.DefaultAllotmentPlanCol.XMLFilePath",
				"rules.AftnAtsMsgSendingRulesCol.XMLFilePath",
				"rules.MessageInformationRulesCol.XMLFilePath",
				"rules.ShortCrossedVolRulesCol.XMLFilePath"
		};

		// Declared outside the try block so the catch blocks can use ERROR_MESSAGES[i] for the
		// entry that was in progress when the exception escaped.
		int i = 0;

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		try {
			// Each element is the public constructor taking a single String. Class.getConstructor
			// throws NoSuchMethodException if a reader class has no such public constructor.
			final Constructor<?>[] theXMLReaderConstructors = {
					RolesColXMLReader.class.getConstructor(String.class),
					LPCategoriesColXMLReader.class.getConstructor(String.class),
					VolumesPointsColXMLReader.class.getConstructor(String.class),
					VertexColXMLReader.class.getConstructor(String.class),
					SlopesColXMLReader.class.getConstructor(String.class),
					CylindricVolumesColXMLReader.class.getConstructor(String.class),
					VolumesWithSlopesColXMLReader.class.getConstructor(String.class),
					AirspaceVolumesColXMLReader.class.getConstructor(String.class),
					ControlVolumesColXMLReader.class.getConstructor(String.class),
					ATSUAirspaceColXMLReader.class.getConstructor(String.class),
					SignificantPointsColXMLReader.class.getConstructor(String.class),
					ATSUsColXMLReader.class.getConstructor(String.class),
					SystemInstancesColXMLReader.class.getConstructor(String.class),
					MacroCriteriasColXMLReader.class.getConstructor(String.class),
					TSUPEligRulesColXMLReader.class.getConstructor(String.class),
					SFPLEligibilityRulesColXMLReader.class.getConstructor(String.class),
					CORLMAndFPMEligibilityRulesColXMLReader.class.getConstructor(String.class),
					RoleFamiliesColXMLReader.class.getConstructor(String.class),
					WarningFamiliesColXMLReader.class.getConstructor(String.class),
					WarningTypesColXMLReader.class.getConstructor(String.class),
					WarningDistributionRulesColXMLReader.class.getConstructor(String.class),
					LOAsColXMLReader.class.getConstructor(String.class),
					FreeTextServedOEsColXMLReader.class.getConstructor(String.class),
					TransferStateRulesSetColXMLReader.class.getConstructor(String.class),
					CoordinationStateRulesSetColXMLReader.class.getConstructor(String.class),
					PredefinedDistributionRulesForControlColXMLReader.class.getConstructor(String.class),
					PredefinedDistributionRulesForVicinityColXMLReader.class.getConstructor(String.class),
					PredefinedMaintainedDuplicationRulesColXMLReader.class.getConstructor(String.class),
					PredefinedGeneralInfoRulesColXMLReader.class.getConstructor(String.class),
					ControlRespRulesColXMLReader.class.getConstructor(String.class),
					InformationRulesColXMLReader.class.getConstructor(String.class),
					ENVEligRulesColXMLReader.class.getConstructor(String.class),
					AftnAddressAtsuCorrespColXMLReader.class.getConstructor(String.class),
					AftnEtfmsSfplMsgEligColXMLReader.class.getConstructor(String.class),
					AftnIfppMsgEligPerProviderColXMLReader.class.getConstructor(String.class),
					IFPPPerTrafficCategoryColXMLReader.class.getConstructor(String.class),
					AtsusOldiEnvMsgEligColXMLReader.class.getConstructor(String.class),
					AtsusOldiSfplMsgEligColXMLReader.class.getConstructor(String.class),
					AftnAtsEligColXMLReader.class.getConstructor(String.class),
					DefaultAllotmentPlanColXMLReader.class.getConstructor(String.class),
					AftnAtsMsgSendingRulesColXMLReader.class.getConstructor(String.class),
					MessageInformationRulesColXMLReader.class.getConstructor(String.class),
					ShortCrossedVolRulesColXMLReader.class.getConstructor(String.class)
			};

			// Readers are created and passed to initCollection one at a time, in array order. Any
			// exception ends the loop, so no later collection is read. For example, a failure at
			// index 2 reports "Error during VolumesPoints proxy initialization." followed by the
			// exception message, and indexes 3 to 42 never run.
			for (i = 0; i < theXMLReaderConstructors.length; i++) {
				// Constructor.newInstance wraps any exception thrown by the reader constructor in
				// InvocationTargetException, which is caught by the first catch below.
				final XmlReader<?> theXMLReader = (XmlReader<?>) theXMLReaderConstructors[i].newInstance(properties.getProperty(PROPERTY_NAMES[i]));
				initCollection(theXMLReader, ERROR_MESSAGES[i]);
			}
		} catch (InvocationTargetException e) {
			// The five catch blocks differ only in exception type. Each one prefixes the failing
			// entry's error text to the exception message before calling proxyInitFailed.
			proxyInitFailed(ERROR_MESSAGES[i] + e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			proxyInitFailed(ERROR_MESSAGES[i] + e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			proxyInitFailed(ERROR_MESSAGES[i] + e.getMessage(), e);
		} catch (InstantiationException e) {
			proxyInitFailed(ERROR_MESSAGES[i] + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			proxyInitFailed(ERROR_MESSAGES[i] + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Control responsibility rules initialization, grouped by rule target (sorted by priority)
	 * and by responsibility name.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initControlRespRuleMap() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		final String message = "Error during control resp rules set proxy initialization.";
		
		ReadOnlyIterator<ControlRespRuleReadOnlyInterface> controlRespRuleIterator = null;
		// Assigned before any grouping, because the first and third passes below both iterate this
		// proxy's items.
		this.controlRespRuleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new ControlRespRuleXMLReader(),
				message);

		// First pass: every rule goes into a set keyed by its target kind and target name.
		this.sortedControlRespRuleMap = new HashMap<>();
		controlRespRuleIterator = this.controlRespRuleConstValuesProxy.getAllItems().readOnlyIterator();
		while(controlRespRuleIterator.hasNext()) {

			ControlRespRuleSecKey key = null;

			final ControlRespRuleReadOnlyInterface controlRespRule = controlRespRuleIterator.next();

			final ControlRespRuleTargetType targetType = controlRespRule.getRuleTarget().getKind();

			String targetName;

			// The target name depends on the kind. ADEP uses the departure aerodrome's ICAO name,
			// ADES the destination aerodrome's, and VOL the airspace volume designator. Any other
			// kind gets "", so all rules of such a kind share one set. A null kind makes this enum
			// switch throw NullPointerException.
			switch(targetType) {
				case ADEP:
					targetName = controlRespRule.getRuleTarget().getDepartureAerodrome().getTheAerodromeId().getTheIcaoName().getValue();
					break;
				case ADES:
					targetName = controlRespRule.getRuleTarget().getDestinationAerodrome().getTheAerodromeId().getTheIcaoName().getValue();
					break;
				case VOL:
					targetName = controlRespRule.getRuleTarget().getControlVolume().getAirspaceVolume().getName().getDesignator();
					break;
				default:
					targetName = "";
					break;
			}

			// Grouping relies on ControlRespRuleSecKey equality. Two ADEP rules with the same
			// departure aerodrome share a key, while an ADES rule naming that same aerodrome gets
			// a different key because the kind differs.
			key = new ControlRespRuleSecKey(targetType, targetName);

			// An existing set is added to in place. The following put stores the same set object
			// again under the same key.
			if(this.sortedControlRespRuleMap.containsKey(key)){

				final TreeSet<ControlRespRuleReadOnlyInterface> value = this.sortedControlRespRuleMap.get(key);
				value.add(controlRespRule);
				this.sortedControlRespRuleMap.put(key, value);

			}else{
				// Each new group gets its own PriorityComparator, so the order within a set is
				// decided by that comparator, not by the order in which the proxy yields rules.
				final TreeSet<ControlRespRuleReadOnlyInterface> controlRespRuleList = new TreeSet<>(new PriorityComparator());
				controlRespRuleList.add(controlRespRule);
				this.sortedControlRespRuleMap.put(key, controlRespRuleList);
			}

		}

		// Second pass: each set is turned into a list in the set's iteration order, which is the
		// form getControlRespRuleMap returns.
		this.controlRespRuleMap = new HashMap<>();

		final Iterator<ControlRespRuleSecKey> keyIterator = this.sortedControlRespRuleMap.keySet().iterator();

		while(keyIterator.hasNext()) {

			final ControlRespRuleSecKey key = keyIterator.next();
			final TreeSet<ControlRespRuleReadOnlyInterface> set = this.sortedControlRespRuleMap.get(key);

			// index counts the elements copied so far. For example, a set iterating r1, r2, r3
			// gives add(0, r1), add(1, r2) and add(2, r3), producing the list [r1, r2, r3].
			int index = 0;

			final ArrayList<ControlRespRuleReadOnlyInterface> orderedList = new ArrayList<>();

			final Iterator<ControlRespRuleReadOnlyInterface> setIterator = set.iterator();
			while(setIterator.hasNext()) {

				orderedList.add(index, setIterator.next());
				index++;
			}

			this.controlRespRuleMap.put(key, orderedList);
		}
		
		// Third pass: all rules are read again, and each rule is listed under the name of every
		// non-null responsibility in its resp data list. A rule whose list is null adds nothing.
		this.controlRespRuleByRespNameMap = new HashMap<>();
		controlRespRuleIterator = this.controlRespRuleConstValuesProxy.getAllItems().readOnlyIterator();
		while(controlRespRuleIterator.hasNext()){
			final ControlRespRuleReadOnlyInterface controlRespRule = controlRespRuleIterator.next();
			if(controlRespRule.getRespDataList() != null){
				for(int index = 0; index < controlRespRule.getRespDataList().size();index++){
					// Entries whose responsibility is null are skipped.
					final ResponsibilityReadOnlyInterface resp = controlRespRule.getRespDataList().get(index).getResp();
					if(resp != null){
						// A new RespName is built from the designator for each entry, so grouping
						// follows RespName equality. Nothing checks for repeats: a rule listing
						// responsibilities A, B, A is appended twice under A and once under B.
						final RespNameReadOnlyInterface respName = new RespName(resp.getName().getDesignator());
						if(this.controlRespRuleByRespNameMap.get(respName) != null){
							this.controlRespRuleByRespNameMap.get(respName).add(controlRespRule);
						}else{
							final ArrayList<ControlRespRuleReadOnlyInterface> ctrlRespList = new ArrayList<>();
							ctrlRespList.add(controlRespRule);
							this.controlRespRuleByRespNameMap.put(respName, ctrlRespList);
						}	
					}
				}
				
			}
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Builds a primary proxy keyed by ATSU, then an ATSU-name index over it using CoordKeyFactory.
	 * Only the index is kept in a field.
	 */
	private void initCoordinationStateRuleSet() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during coordination state rule set proxy initialization.";

		try {
			final ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, CoordinationStateRuleSetReadOnlyInterface> proxy =
					initCVPIBPK(
							(ConstValuesReader) new CoordinationStateRuleSetXMLReader(),
							message);

			// Constructed as a raw type, so the key type produced by CoordKeyFactory is not
			// checked against the field's ATSUNameReadOnlyInterface key.
			this.coordinationStateRulesSetConstValuesProxy =
					new ConstValuesProxyIndexedBySecondaryNotUniqueKey(proxy, new CoordKeyFactory());
		} catch (BadParameterException e) {
			// Both failure kinds report the same fixed text. Unlike initTransferStateRulesSet, the
			// exception's own message is not appended.
			proxyInitFailed(message, e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message, e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the ENV Eligibility rule.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initENVEligRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during ENV Eligibility rules proxy initialization.";

		// Assigned directly, with no secondary index.
		this.envEligibilityRulesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new ENVEligRuleXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Builds the ATSU proxies and the AFTN and OLDI eligibility proxies in sequence inside one try
	 * block. The first BadParameterException or ProxyInitException therefore skips every later
	 * assignment here, and it is reported with this method's single message.
	 */
	private void initGroundGroundRules(Properties properties) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during predefined distribution rules for control proxy initialization.";

		try {
			// Must be assigned before the next statement, which indexes this same object by ATSU
			// name.
			this.atsuConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new ATSUXMLReader(),
					message);
			this.atsuConstValuesProxyIndexedByName =
					new ConstValuesProxyIndexedByUniqueMultipleKey<>(this.atsuConstValuesProxy, new ATSUNameMultipleKeyFactory());

			this.aftnAddressAtsuCorrespConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AftnAddressAtsuCorrespXMLReader(),
					message);

			this.aftnEtfmsSfplMsgEligConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AftnEtfmsSfplMsgEligXMLReader(),
					message);
			this.aftnIfppMsgEligPerProviderConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AftnIfppMsgEligPerProviderXMLReader(),
					message);

			// Unlike the other readers in this method, this one is given a file path. It reads the
			// same property key that initCollections uses for its IFPPPerTrafficCategoryCol entry,
			// and a missing key passes null.
			this.iFPPPerTrafficCategoryConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new IFPPPerTrafficCategoryColXMLReader(properties.getProperty("param.IFPPPerTrafficCategoryCol.XMLFilePath")),
					message);

			this.atsusOldiEnvMsgEligConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AtsusOldiEnvMsgEligXMLReader(),
					message);
			// Builds the alias-keyed proxy from a new reader of its own rather than from the proxy
			// assigned just above. Its failures are reported inside the helper with this message
			// plus the exception text.
			initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy(message);

			this.atsusOldiSfplMsgEligConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AtsusOldiSfplMsgEligXMLReader(),
					message);
			// Same pattern as the ENV helper: a separate base proxy indexed by pairs of ATSU
			// aliases.
			initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy(message);

			this.aftnAtsEligConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AftnAtsEligXMLReader(),
					message);

			this.aftnAtsMsgSendingRulesConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new AftnAtsMsgSendingRulesXMLReader(),
					message);

		} catch (BadParameterException e) {
			proxyInitFailed(message, e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message, e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * LOA Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initLOA() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during LOA proxy initialization.";

		// Assigned directly and keyed by LOA uid.
		this.loaConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new LOAXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Macro Criteria Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initMacroCriteria() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during macro criteria proxy initialization.";

		// Assigned directly, keyed by macro criteria name.
		this.macroCriteriaConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new MacroCriteriaXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 *  Instance PredefinedDistributionRuleForControl Object Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initPredefControlDistribRule() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during predefined distribution rules for control proxy initialization.";

		final PredefinedDistributionRuleForControlXMLReader reader = new PredefinedDistributionRuleForControlXMLReader();

		// The local reader is used only for this one call. The resulting proxy shares its
		// RuleKeyNameReadOnlyInterface key type with the other predefined rule proxies but is a
		// separate object.
		this.predefControlDistributionRuleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) reader,
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Instance PredefinedGeneralInfoRule Object Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initPredefGeneralInfoRule() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during predefined General Info rules proxy initialization.";

		final PredefinedGeneralInfoRuleXMLReader reader = new PredefinedGeneralInfoRuleXMLReader();

		// Same pattern as the other predefined rule methods: one reader, one initCVPIBPK call, one
		// field.
		this.predefGeneralInfoRuleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) reader,
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Instance PredefinedMaintainedDuplicationRule Object Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initPredefMaintainedDuplRule() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during predefined Maintained Duplication Rule proxy initialization.";

		final PredefinedMaintainedDuplicationRuleXMLReader reader = new PredefinedMaintainedDuplicationRuleXMLReader();

		// Keyed by rule key name, like the control, vicinity and general-info predefined rule
		// proxies.
		this.predefMaintainedDupRulesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) reader,
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Instance PredefinedDistributionRuleForVicinity Object Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initPredefVicinityDistribRule() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during predefined distribution rules for vicinity proxy initialization.";

		final PredefinedDistributionRuleForVicinityXMLReader reader = new PredefinedDistributionRuleForVicinityXMLReader();

		// Keyed by rule key name and assigned after the control distribution rule proxy.
		this.predefVicinityDistributionRuleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) reader,
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Responsibility Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initResp() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during Responsibilities proxy initialization.";

		// The same message serves all four calls in this method, so a failure from the information
		// rule set, airspace volume or short crossed volume reader is also reported with the
		// responsibilities text.
		this.respConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new ResponsibilityXMLReader(),
				message);

		this.informationRuleSetConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new InformationRuleSetXMLReader(),
				message);

		this.airspaceVolumeConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new AirspaceVolumeXMLReader(),
				message);

		this.shortCrossedVolRuleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new ShortCrossedVolRuleXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Role and Role Families Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initRolesAndRoleFamilies() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String message = "Error during Role Families initialization.";

		// Role families are loaded before roles. message is reassigned between the two calls so
		// that each failure names its own step.
		this.roleFamiliesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new RoleFamilyXMLReader(), message);

		message = "Error during Roles initialization.";

		this.roleConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new RoleXMLReader(), message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the SFPL Eligibility rule.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initSFPLEligRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during SFPL Eligibility rules proxy initialization :";

		try {
			// Base proxy keyed by EligRuleKeyNameReadOnlyInterface. It is held only in this local
			// variable and in the wrapper built next.
			final ConstValuesProxyIndexedByPrimaryKey<EligRuleKeyNameReadOnlyInterface, SFPLEligibilityRulesReadOnlyInterface> baseSFPLProxy =
					initCVPIBPK(
							(ConstValuesReader) new SFPLEligibilityRulesXMLReader(),
							message);

			// Re-indexes the same SFPL rules by FDPSServiceType, using keys from
			// TransactionMultipleKeyFactory.
			this.SFPLEligRulesConstValuesProxy = new ConstValuesProxyIndexedByUniqueMultipleKey<>(baseSFPLProxy,
					new TransactionMultipleKeyFactory());

		} catch (BadParameterException e) {
			// The exception text is appended to the colon-terminated message. ProxyInitException
			// is handled the same way below.
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the TSUP Eligibility rule.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initTSUPEligRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during TSUP Eligibility rules proxy initialization :";

		this.TSUPEligRulesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new TSUPEligRuleXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * TransferStateRulesSet Initialization.
	 * @throws ENVProxyException ENV Proxy Exception
	 */
	private void initTransferStateRulesSet() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during transfer state rule set proxy initialization :";

		try {
			// Primary proxy keyed by ATSU. It is kept only inside the name-keyed wrapper built
			// next.
			final ConstValuesProxyIndexedByPrimaryKey<ATSUReadOnlyInterface, TransferStateRulesSetReadOnlyInterface> baseProxy =
					initCVPIBPK(
							(ConstValuesReader) new TransferStateRulesSetXMLReader(),
							message);

			// Raw-type construction, as in initCoordinationStateRuleSet, so the key type produced
			// by TransKeyFactory is not compile-checked.
			this.transferStateRulesSetConstValuesProxy =
					new ConstValuesProxyIndexedBySecondaryNotUniqueKey(baseProxy, new TransKeyFactory());
		} catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the Warning Distribution rules.
	 */
	private void initWarningDistribRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during warning distribution rules proxy initialization :";

		// Must run before initWarningDistribRulesSecProxy, which reads this field.
		this.warningDistributionRulesConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new WarningDistributionRuleXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initWarningDistribRulesSecProxy() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		try {
			// Passes the proxy built by initWarningDistribRules. If this step ran first, it would
			// receive null.
			this.warningDistribRulesAirportSecondaryMultipleKeyProxy = new MultipleValuesMap<>(
					this.warningDistributionRulesConstValuesProxy,
					new AirportNameDistribRuleSecKeyFactory());
		} catch (BadParameterException e) {
			proxyInitFailed(
					"Error during warning distribution rules proxy initialization :" + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(
					"Error during warning Eligibility rules proxy initialization :" + e.getMessage(), e);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the Warning Type.
	 */
	private void initWarningType() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final String message = "Error during warning type proxy initialization :";

		this.warningTypeConstValuesProxy = initCVPIBPK(
				(ConstValuesReader) new WarningTypeXMLReader(),
				message);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Method for initialization of the Default Allotment Plan.
	 */
	private void initDefaultAllotmentPlan(){
		// Catches only BadParameterException. This method and initMessageInformationRules are the
		// two per-item steps that log no function entry or return.
		final String message = "Error during warning type proxy initialization :";

		try {
			defaultAllotmentPlanColConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new DefaultAllotmentPlanColXMLReader(),
					message);
		} catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		
	}
	
	private void initMessageInformationRules() {
		final String message = "Error during warning type proxy initialization :";

		try {
			// Boolean-keyed proxy assigned directly, with only BadParameterException caught around
			// it.
			this.messageInformationRulesColConstValuesProxy = initCVPIBPK(
					(ConstValuesReader) new MessageInformationRulesColXMLReader(),
					message);
		} catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
		
	}

	/**
	 * Builds a second base proxy from a new AtsusOldiSfplMsgEligXMLReader rather than reusing the
	 * one initGroundGroundRules just assigned. It then indexes that proxy by pairs of ATSU aliases
	 * through PairOfAtsuAliasesSfplSecKeyFactory.
	 */
	private void initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy(final String message) {
		try {
			final ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiSfplMsgEligReadOnlyInterface> proxy =
					initCVPIBPK(
							(ConstValuesReader) new AtsusOldiSfplMsgEligXMLReader(),
							message);

			// Raw-type construction, so the alias key type is not compile-checked against the
			// field.
			this.atsusOldiSfplMsgEligConstValuesProxyFromAliases =
					new ConstValuesProxyIndexedBySecondaryUniqueKey(proxy, new PairOfAtsuAliasesSfplSecKeyFactory());
		} catch (BadParameterException e) {
			// Reuses the caller's message and appends the exception text.
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
	}

	/**
	 * Same construction as the SFPL helper, using a new AtsusOldiEnvMsgEligXMLReader and
	 * PairOfAtsuAliasesEnvSecKeyFactory.
	 */
	private void initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy(final String message) {
		try {
			final ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface> proxy =
					initCVPIBPK(
							(ConstValuesReader) new AtsusOldiEnvMsgEligXMLReader(),
							message);

			// Raw-type construction, as in the SFPL helper.
			this.atsusOldiEnvMsgEligConstValuesProxyFromAliases =
					new ConstValuesProxyIndexedBySecondaryUniqueKey(proxy, new PairOfAtsuAliasesEnvSecKeyFactory());
		} catch (BadParameterException e) {
			proxyInitFailed(message + e.getMessage(), e);
		} catch (ProxyInitException e) {
			proxyInitFailed(message + e.getMessage(), e);
		}
	}
}
