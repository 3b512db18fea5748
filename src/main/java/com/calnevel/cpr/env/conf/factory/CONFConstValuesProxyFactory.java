/*
 * Loads operational configuration data from XML files and exposes it as read-only lookup proxies,
 * held by one shared factory instance. initXMLReaders first creates and initializes collection
 * readers from file paths in the given properties. It then builds primary-key proxies from item
 * readers and derives secondary-key, multiple-key and combined views over them, plus two plain
 * maps: regions by system instance, and ATSU names by LP name. The build order matters because
 * later steps read proxies and fields set by earlier ones. Most getters call the inherited
 * checkInit before returning a field, so they are meant for use after initialization.
 */
package com.calnevel.cpr.env.conf.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyListIterator;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryNotUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedBySecondaryUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.ATSUCapability;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointsColXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RegionNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligColXMLReader;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiSfplMsgEligXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CompatibleRuleXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.AffectationPlanUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlanXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlansColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf.PreDefFreqAffectationPlansColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefMappingsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefSysMappingsColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.LpAtsuCorrespXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.MappingPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.QualificationAreaXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.RegionOfSystemInstancesXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstanceXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstancesColXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemPartitionXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.DefaultCoupleOfRespForAPLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DefaultCoupleOfRespForAPLTableColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DefaultCoupleOfRespForAPLTableColXMLReader;
import com.calnevel.cpr.data.IOData.External.Params.DefaultCoupleOfRespForAPLXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamiliesColXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleFamilyXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.ConstValuesProxyIndexedByUniqueMultipleKey;
import com.calnevel.cpr.env.conf.constvaluesproxy.FixedOEConstValuesProxy;
import com.calnevel.cpr.env.conf.constvaluesproxy.MappingPartitionByOEConstValuesProxy;
import com.calnevel.cpr.env.conf.constvaluesproxy.SystemPartitionOrQualificationAreaConstValuesProxy;
import com.calnevel.cpr.env.conf.constvaluesproxy.SystemPartitionOrQualificationAreaRespConstValuesProxy;
import com.calnevel.cpr.env.conf.keyfactory.ATSUNameLpAtsuCorrespSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.ATSUNameMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.ATSUOEMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.ATSURespMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.LPLPNameSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.OERespSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.OERoleSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.PreDefFreqAffectationPlanQASecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.PreDefMappingPartitionNameSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.PreDefSysMappingPartitionNameSecKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.QualificationAreaOEMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.QualificationAreaRespMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.SystemInstanceOEMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.SystemPartitionOEMultipleKeyFactory;
import com.calnevel.cpr.env.conf.keyfactory.SystemPartitionRespMultipleKeyFactory;
import com.calnevel.cpr.env.rules.seckeyfactory.PairOfAtsuAliasesEnvSecKeyFactory;
import com.calnevel.cpr.env.rules.seckeyfactory.PairOfAtsuAliasesSfplSecKeyFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Singleton factory: the only constructor is private and getInstance returns the instance created
 * during static initialization. Initialization state, checkInit, proxyInitFailed, initCollection,
 * initCVPIBPK and rolesColReader come from CONFProxyFactory.
 */
public class CONFConstValuesProxyFactory extends CONFProxyFactory
{

	/**
	 * ATSUs, built in initConfigurationUnit as a ConstValuesProxyIndexedByPrimaryKey over
	 * ATSUXMLReader. The name, OE and responsibility views below are all built over this proxy, so
	 * it must be assigned before them.
	 */
	private ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxy;

	/**
	 * View over atsuConstValuesProxy keyed through ATSUNameMultipleKeyFactory; initATSUFromLP
	 * takes its full item list to walk every ATSU.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> atsuConstValuesProxyIndexedByName;

	/**
	 * View over atsuConstValuesProxy that resolves an OE to its ATSU through
	 * ATSUOEMultipleKeyFactory.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, ATSUReadOnlyInterface> atsuOEConstValuesProxy;

	/**
	 * View over atsuConstValuesProxy that resolves a responsibility to its ATSU through
	 * ATSURespMultipleKeyFactory.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, ATSUReadOnlyInterface> atsuRespConstValuesProxy;

	/**
	 * ENV message eligibility entries keyed by a pair of ATSU names; built in
	 * initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy from its own reader, separately from the
	 * proxy under the alias view.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
	        AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligConstValuesProxy;
	
	/**
	 * Alias-pair view over a second primary proxy of ENV eligibility entries, keyed through
	 * PairOfAtsuAliasesEnvSecKeyFactory; a unique secondary key gives at most one entry per alias
	 * pair.
	 */
	private ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface,
            AtsusOldiEnvMsgEligReadOnlyInterface> atsusOldiEnvMsgEligConstValuesProxyFromAliases;
	
	/**
	 * SFPL message eligibility entries keyed by a pair of ATSU names; built in
	 * initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy from its own reader.
	 */
	private ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
            AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligConstValuesProxy;
	
	/**
	 * Alias-pair view over a second primary proxy of SFPL eligibility entries, keyed through
	 * PairOfAtsuAliasesSfplSecKeyFactory.
	 */
	private ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface,
            AtsusOldiSfplMsgEligReadOnlyInterface> atsusOldiSfplMsgEligConstValuesProxyFromAliases;
	
	/**
	 * Compatible rules keyed by role, built in initRole from CompatibleRuleXMLReader.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RoleReadOnlyInterface, CompatibleRuleReadOnlyInterface> compatibleRuleConstValuesProxy;

	/**
	 * Combined proxy over preDefMappingConstValuesProxy and preDefSysMappingConstValuesProxy; it
	 * is constructed in initXMLReaders only after both of those are built.
	 */
	private FixedOEConstValuesProxy fixedOEConstValuesProxy;

	/**
	 * Created during class initialization, before the LOGGER initializer further down runs, so the
	 * constructor sees LOGGER still null and fetches the logger itself.
	 */
	private static CONFConstValuesProxyFactory instance = new CONFConstValuesProxyFactory();

	/**
	 * LPs, built in initLP from LPXMLReader; also the base of lpLPNameConstValuesProxy and the
	 * source of the LP list walked by initATSUFromLP.
	 */
	private ConstValuesProxyIndexedByUniqueKey<LPNameReadOnlyInterface, LPReadOnlyInterface> lpConstValuesProxy;

	/**
	 * Unique-key view over lpConstValuesProxy keyed through LPLPNameSecKeyFactory; the declared
	 * type is the unique-key proxy while the object assigned is a secondary-unique-key view.
	 */
	private ConstValuesProxyIndexedByUniqueKey<LPNameReadOnlyInterface, LPReadOnlyInterface> lpLPNameConstValuesProxy;

	/**
	 * OEs keyed by OE name, built in initOE; base of the two OE views below.
	 */
	private ConstValuesProxyIndexedByUniqueKey<OENameReadOnlyInterface, OEReadOnlyInterface> oeConstValuesProxy;

	/**
	 * Non-unique secondary view over oeConstValuesProxy: one responsibility can map to several
	 * OEs, keyed through OERespSecKeyFactory.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<ResponsibilityReadOnlyInterface, OEReadOnlyInterface> oeRespConstValuesProxy;

	/**
	 * Non-unique secondary view over oeConstValuesProxy: one role can map to several OEs, keyed
	 * through OERoleSecKeyFactory.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<RoleReadOnlyInterface, OEReadOnlyInterface> oeRoleConstValuesProxy;

	/**
	 * Pre-defined frequency affectation plans keyed by plan UID, built in initRadioFreq.
	 */
	private ConstValuesProxyIndexedByUniqueKey<AffectationPlanUIDReadOnlyInterface,
	        PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlanConstValuesProxy;
	
	/**
	 * Non-unique view over the frequency plan proxy: one mapping partition can have several plans,
	 * keyed through PreDefFreqAffectationPlanQASecKeyFactory.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionReadOnlyInterface,
	        PreDefFreqAffectationPlanReadOnlyInterface> preDefFreqAffectationPlanQAConstValuesProxy;
	
	/**
	 * Pre-defined mappings keyed by mapping UID, built in initPreDefMapping and passed into
	 * fixedOEConstValuesProxy.
	 */
	private ConstValuesProxyIndexedByUniqueKey<PreDefMappingUIDReadOnlyInterface,
	        PreDefMappingReadOnlyInterface> preDefMappingConstValuesProxy;
	
	/**
	 * Non-unique view over preDefMappingConstValuesProxy grouping mappings by mapping partition
	 * name.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionNameReadOnlyInterface,
	        PreDefMappingReadOnlyInterface> preDefMappingPartitionNameConstValuesProxy;
	
	/**
	 * Pre-defined system mappings keyed by UID, built in initPreDefSysMapping and passed into
	 * fixedOEConstValuesProxy.
	 */
	private ConstValuesProxyIndexedByUniqueKey<PreDefSysMappingUIDReadOnlyInterface,
	        PreDefSysMappingReadOnlyInterface> preDefSysMappingConstValuesProxy;
	
	/**
	 * Non-unique view over preDefSysMappingConstValuesProxy grouping system mappings by mapping
	 * partition name.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionNameReadOnlyInterface,
	        PreDefSysMappingReadOnlyInterface> preDefSysMappingPartitionNameConstValuesProxy;

	/**
	 * Qualification areas keyed by mapping partition name; base of the OE and responsibility views
	 * and of both combined partition proxies.
	 */
	private ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> qualificationAreaConstValuesProxy;
	
	/**
	 * View over qualificationAreaConstValuesProxy resolving an OE to its qualification area
	 * through QualificationAreaOEMultipleKeyFactory.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> qualificationAreaOEConstValuesProxy;

	/**
	 * View over qualificationAreaConstValuesProxy resolving a responsibility to its qualification
	 * area.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> qualificationAreaRespConstValuesProxy;

	/**
	 * Regions of system instances keyed by region name; initRegionOfSystemInstances walks it to
	 * fill regionsBySystemInstanceName.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RegionNameReadOnlyInterface,
	        RegionOfSystemInstancesReadOnlyInterface> regionOfSystemInstancesConstValuesProxy;
	
	/**
	 * Derived map from each system instance key to the region listing it; filled once in
	 * initRegionOfSystemInstances and handed out only as a copy.
	 */
	private Map<SystemInstanceNameReadOnlyInterface,
	        RegionOfSystemInstancesReadOnlyInterface> regionsBySystemInstanceName;
	/**
	 * Responsibilities keyed by name, built alone in initResp.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface,
	        ResponsibilityReadOnlyInterface> respConstValuesProxy;
	/**
	 * Roles keyed by role name, built in initRole from RoleXMLReader.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RoleNameReadOnlyInterface,
	        RoleReadOnlyInterface> roleConstValuesProxy;
	
	/**
	 * Role families keyed by family name, built in initRole.
	 */
	private ConstValuesProxyIndexedByUniqueKey<RoleFamilyNameReadOnlyInterface,
	        RoleFamilyReadOnlyInterface> roleFamilyConstValuesProxy;
	
	/**
	 * Role collections keyed by Integer, built in initRole from the inherited rolesColReader
	 * rather than a new reader.
	 */
	private ConstValuesProxyIndexedByUniqueKey<Integer, RolesColReadOnlyInterface> rolesColConstValuesProxy;

	/**
	 * System instances keyed by name; base of the OE view and of partnerSystemInstances, so
	 * initConfigurationUnit builds it before both.
	 */
	private
	ConstValuesProxyIndexedByUniqueKey<SystemInstanceNameReadOnlyInterface,
	        SystemInstanceReadOnlyInterface> systemInstanceConstValuesProxy;
	
	/**
	 * View over systemInstanceConstValuesProxy resolving an OE to its system instance.
	 */
	private
	ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        SystemInstanceReadOnlyInterface> systemInstanceOEConstValuesProxy;
	
	/**
	 * System partitions keyed by mapping partition name; base of the OE and responsibility views.
	 */
	private
	ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> systemPartitionConstValuesProxy;

	/**
	 * View over systemPartitionConstValuesProxy resolving an OE to its system partition; feeds
	 * mappingPartitionByOEConstValuesProxy.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> systemPartitionOEConstValuesProxy;
	
	/**
	 * Combined proxy over qualification areas and system partitions, both keyed by mapping
	 * partition name.
	 */
	private SystemPartitionOrQualificationAreaConstValuesProxy
	        systemPartitionOrQualificationAreaConstValuesProxy;

	/**
	 * View over systemPartitionConstValuesProxy resolving a responsibility to its system
	 * partition.
	 */
	private ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> systemPartitionRespConstValuesProxy;

	/**
	 * Combined OE lookup built from the qualification area and system partition OE views.
	 */
	private MappingPartitionByOEConstValuesProxy mappingPartitionByOEConstValuesProxy;

	/**
	 * Combined responsibility lookup built from the qualification area and system partition
	 * responsibility views.
	 */
	private SystemPartitionOrQualificationAreaRespConstValuesProxy
	        systemPartitionOrQualificationAreaRespConstValuesProxy;
	/**
	 * LP-to-ATSU correspondences keyed by LP, built in initLP.
	 */
	private ConstValuesProxyIndexedByUniqueKey<LPReadOnlyInterface,
	        LpAtsuCorrespReadOnlyInterface> lpAtsuCorrespConstValuesProxy;
	/**
	 * Unique view over lpAtsuCorrespConstValuesProxy keyed by ATSU name through
	 * ATSUNameLpAtsuCorrespSecKeyFactory.
	 */
	private ConstValuesProxyIndexedByUniqueKey<ATSUNameReadOnlyInterface,
	        LpAtsuCorrespReadOnlyInterface> lpAtsuCorrespConstValuesProxyIndexedByAtsuName;
	/**
	 * System instances grouped by protocol type; stays null until initConfigurationUnit assigns
	 * it, and its getter does no init check.
	 */
	private ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUCapability,
	        SystemInstanceReadOnlyInterface> partnerSystemInstances = null;
	/**
	 * Default responsibility couples keyed by Long, built in initDefaultRespCoupleForAPLCoord.
	 */
	private ConstValuesProxyIndexedByUniqueKey<Long,
	        DefaultCoupleOfRespForAPLReadOnlyInterface> defaultCoupleOfRespForAPLConstValuesProxy;
	
	/**
	 * LP names grouped by mapping partition, filled in initATSUFromLP as an intermediate for
	 * atsuByLP; null before that.
	 */
	private Map<MappingPartitionNameReadOnlyInterface,
	        List<LPNameReadOnlyInterface>> lpByMappinPartition = null;
	
	/**
	 * Public map from LP name to the name of the ATSU whose partitions include that LP's
	 * partition; null until initATSUFromLP runs, and read directly since no getter exposes it.
	 */
	public Map<LPNameReadOnlyInterface,
            ATSUNameReadOnlyInterface> atsuByLP = null;

	/**
	 * Runs after the instance above is already built, so it reassigns the logger that the
	 * constructor fetched.
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * Purpose: <p>
	 * This call initialize a logger.
	 */
	private CONFConstValuesProxyFactory()
	{
		// Passes the class name to CONFProxyFactory, whose constructor runs before the null check
		// below.
		super(CONFConstValuesProxyFactory.class.getName());

		// Needed because the static instance is created before the static LOGGER initializer runs;
		// without this fetch LOGGER would be null while the constructor runs.
		if (LOGGER == null)
		{
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}
	}

	public ConstValuesProxyIndexedByUniqueKey<ATSUAirspaceReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxy() throws ENVProxyException
	{
		// Same pattern for most getters: checkInit from the base class runs first, then the stored
		// proxy is returned as is, without copying.
		checkInit();

		return this.atsuConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueMultipleKey<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface> getATSUConstValuesProxyIndexedByName()
	        throws ENVProxyException
	{
		checkInit();

		return this.atsuConstValuesProxyIndexedByName;
	}

	public ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface, ATSUReadOnlyInterface> getATSUOEConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		return this.atsuOEConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface, ATSUReadOnlyInterface> getATSURespConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		return this.atsuRespConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<RoleReadOnlyInterface,
	        CompatibleRuleReadOnlyInterface> getCompatibleRuleConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.compatibleRuleConstValuesProxy;
	}

	/**
	 * Unlike most getters, this one declares no ENVProxyException, though it still runs checkInit.
	 */
	public FixedOEConstValuesProxy getFixedOEConstValuesProxy()
	{
		checkInit();

		return this.fixedOEConstValuesProxy;
	}

	public static CONFConstValuesProxyFactory getInstance()
	{
		// Returns the instance created during class initialization; it does not trigger or check
		// proxy initialization.
		return instance;
	}

	public ConstValuesProxyIndexedByUniqueKey<LPNameReadOnlyInterface, LPReadOnlyInterface> getLPConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		return this.lpConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<LPNameReadOnlyInterface,
	        LPReadOnlyInterface> getLPLPNameConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		// Returns the secondary unique view keyed by LP name, not lpConstValuesProxy itself,
		// though both accept LP names.
		return this.lpLPNameConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<OENameReadOnlyInterface, OEReadOnlyInterface> getOEConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		return this.oeConstValuesProxy;
	}

	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<ResponsibilityReadOnlyInterface,
	        OEReadOnlyInterface> getOERespConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.oeRespConstValuesProxy;
	}

	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<RoleReadOnlyInterface,
	        OEReadOnlyInterface> getOERoleConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.oeRoleConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueKey<AffectationPlanUIDReadOnlyInterface,
	        PreDefFreqAffectationPlanReadOnlyInterface> getPreDefFreqAffectationPlanConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.preDefFreqAffectationPlanConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionReadOnlyInterface,
	        PreDefFreqAffectationPlanReadOnlyInterface> getPreDefFreqAffectationPlanQAConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.preDefFreqAffectationPlanQAConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueKey<PreDefMappingUIDReadOnlyInterface, PreDefMappingReadOnlyInterface> getPreDefMappingConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		return this.preDefMappingConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionNameReadOnlyInterface, PreDefMappingReadOnlyInterface>
	        getPreDefMappingPartitionNameConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.preDefMappingPartitionNameConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueKey<PreDefSysMappingUIDReadOnlyInterface, PreDefSysMappingReadOnlyInterface> getPreDefSysMappingConstValuesProxy()
	{
		checkInit();

		return this.preDefSysMappingConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<MappingPartitionNameReadOnlyInterface, PreDefSysMappingReadOnlyInterface>
	        getPreDefSysMappingPartitionNameConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.preDefSysMappingPartitionNameConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> getQualificationAreaConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.qualificationAreaConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> getQualificationAreaOEConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.qualificationAreaOEConstValuesProxy;
	}
	
	/**
	 * Returns the combined qualification area or system partition proxy; the getter name lists the
	 * two kinds in the opposite order from the field.
	 */
	public SystemPartitionOrQualificationAreaConstValuesProxy
	        getQualificationAreaOrSystemPartitionConstValuesProxy()
	{
		checkInit();

		return this.systemPartitionOrQualificationAreaConstValuesProxy;
	}

	public MappingPartitionByOEConstValuesProxy getMappingPartitionByOEConstValuesProxy()
	{
		checkInit();

		// Returns the combined OE lookup built at the end of initConfigurationUnit from the two OE
		// views.
		return this.mappingPartitionByOEConstValuesProxy;
	}
	
	public SystemPartitionOrQualificationAreaRespConstValuesProxy
	        getQualificationAreaOrSystemPartitionRespConstValuesProxy()
	{
		checkInit();

		return this.systemPartitionOrQualificationAreaRespConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface,
	        QualificationAreaReadOnlyInterface> getQualificationAreaRespConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.qualificationAreaRespConstValuesProxy;
	}

	public Map<SystemInstanceNameReadOnlyInterface,
	        RegionOfSystemInstancesReadOnlyInterface> getRegionBySystemInstanceName()
	{
		// The HashMap copy constructor is shallow: keys and region objects are shared with the
		// internal map, only the map structure is new.
		checkInit();
		// Return a copy so that callers cannot alter the internal map
		final Map<SystemInstanceNameReadOnlyInterface,
		        RegionOfSystemInstancesReadOnlyInterface> copyRegionBySystemInstanceName =
		        new HashMap<SystemInstanceNameReadOnlyInterface,
		                RegionOfSystemInstancesReadOnlyInterface>(this.regionsBySystemInstanceName);
		return copyRegionBySystemInstanceName;
	}

	public ConstValuesProxyIndexedByUniqueKey<RegionNameReadOnlyInterface,
	        RegionOfSystemInstancesReadOnlyInterface> getRegionOfSystemInstances()
	{
		checkInit();

		return this.regionOfSystemInstancesConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<RespNameReadOnlyInterface,
	        ResponsibilityReadOnlyInterface> getRespConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.respConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<RoleNameReadOnlyInterface,
	        RoleReadOnlyInterface> getRoleConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.roleConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<RoleFamilyNameReadOnlyInterface,
	        RoleFamilyReadOnlyInterface> getRoleFamilyConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.roleFamilyConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<Integer, RolesColReadOnlyInterface> getRolesColConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		// Keyed by Integer; the proxy comes from the inherited rolesColReader, not from an XML
		// reader created in this class.
		return this.rolesColConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<SystemInstanceNameReadOnlyInterface,
	        SystemInstanceReadOnlyInterface> getSystemInstanceConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.systemInstanceConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        SystemInstanceReadOnlyInterface> getSystemInstanceOEConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.systemInstanceOEConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueKey<MappingPartitionNameReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> getSystemPartitionConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.systemPartitionConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueMultipleKey<OEReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> getSystemPartitionOEConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.systemPartitionOEConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedByUniqueMultipleKey<ResponsibilityReadOnlyInterface,
	        SystemPartitionReadOnlyInterface> getSystemPartitionRespConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.systemPartitionRespConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<LPReadOnlyInterface,
	        LpAtsuCorrespReadOnlyInterface> getLpAtsuCorrespConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.lpAtsuCorrespConstValuesProxy;
	}

	public ConstValuesProxyIndexedByUniqueKey<ATSUNameReadOnlyInterface,
	        LpAtsuCorrespReadOnlyInterface> getLpAtsuCorrespConstValuesProxyIndexedByATSUName()
	                throws ENVProxyException
	{
		checkInit();

		return this.lpAtsuCorrespConstValuesProxyIndexedByAtsuName;
	}

	public ConstValuesProxyIndexedByUniqueKey<Long,
	        DefaultCoupleOfRespForAPLReadOnlyInterface> getDefaultCoupleOfRespForAPLCoordConstValuesProxy()
	                throws ENVProxyException
	{
		checkInit();

		return this.defaultCoupleOfRespForAPLConstValuesProxy;
	}

	/**
	 * Return a Proxy that gives the System Instances indexed by their protocol type (ATSU capability).
	 * No initialization check is done.
	 */
	public ConstValuesProxyIndexedBySecondaryNotUniqueKey<ATSUCapability,
	        SystemInstanceReadOnlyInterface> getPartnerSystemInstances()
	{
		// Without checkInit this can return null if initConfigurationUnit has not yet assigned the
		// field.
		return partnerSystemInstances;
	}

	public ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
	        AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligConstValuesProxy()
	        throws ENVProxyException
	{
		checkInit();

		// Name-keyed proxy; the alias-keyed getter below returns a view over a different proxy
		// instance loaded from a second reader.
		return this.atsusOldiEnvMsgEligConstValuesProxy;
	}
	
	public ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface,
            AtsusOldiEnvMsgEligReadOnlyInterface> getAtsusOldiEnvMsgEligConstValuesProxyFromAliases()
            throws ENVProxyException
    {
        checkInit();

        // Alias-keyed view; its entries come from the second ENV eligibility proxy built in
        // initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy.
        return this.atsusOldiEnvMsgEligConstValuesProxyFromAliases;
    }
	
	public ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
            AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligConstValuesProxy()
            throws ENVProxyException
    {
        checkInit();

        // Name-keyed SFPL eligibility proxy; the alias view is built over a separately loaded
        // copy.
        return this.atsusOldiSfplMsgEligConstValuesProxy;
    }
	
	public ConstValuesProxyIndexedBySecondaryUniqueKey<PairOfAtsuAliasesReadOnlyInterface,
            AtsusOldiSfplMsgEligReadOnlyInterface> getAtsusOldiSfplMsgEligConstValuesProxyFromAliases()
            throws ENVProxyException
    {
        checkInit();

        return this.atsusOldiSfplMsgEligConstValuesProxyFromAliases;
    }

	@Override
	protected void initXMLReaders(final Properties p_props)
	{
		// Function entry and exit are logged around the whole reader and proxy setup.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		Logger.CDMW_INFO_NOALERT(LOGGER, "XML Readers initialization...");

		// Covers reader construction; each later step overwrites it just before running so a
		// failure reports the step that threw.
		String errorMessage = "Error during CONFConstValuesFactory init.";

		try
		{
			// Every reader takes its file path from a property; Properties.getProperty returns
			// null for a missing key, and that null is passed to the reader as the path.
			final XmlReader<RoleFamiliesColReadOnlyInterface> roleFamiliesColXMLReader =
			        new RoleFamiliesColXMLReader(p_props.getProperty("conf.RoleFamiliesCol.XMLFilePath"));

			final XmlReader<PreDefFreqAffectationPlansColReadOnlyInterface> preDefFreqAffectationPlansColXMLReader =
			        new PreDefFreqAffectationPlansColXMLReader(p_props.getProperty("conf.PreDefFreqAffectationPlansCol.XMLFilePath"));

			final XmlReader<SystemInstancesColReadOnlyInterface> systemInstancesColXMLReader =
			        new SystemInstancesColXMLReader(p_props.getProperty("conf.SystemInstancesCol.XMLFilePath"));

			final XmlReader<PreDefMappingsColReadOnlyInterface> preDefMappingsColXMLReader =
			        new PreDefMappingsColXMLReader(p_props.getProperty("conf.PreDefMappingsCol.XMLFilePath"));

			final XmlReader<PreDefSysMappingsColReadOnlyInterface> preDefSysMappingsColXMLReader =
			        new PreDefSysMappingsColXMLReader(p_props.getProperty("conf.PreDefSysMappingsCol.XMLFilePath"));

			final XmlReader<RegionOfSystemInstancesColReadOnlyInterface> regionOfSysteminstancesColXMLReader =
			        new RegionOfSystemInstancesColXMLReader(p_props.getProperty("conf.RegionOfSystemInstancesCol.XMLFilePath"));

			final XmlReader<LpAtsuCorrespColReadOnlyInterface> lpAtsuCorrespColXMLReader =
			        new LpAtsuCorrespColXMLReader(p_props.getProperty("conf.LpAtsuCorresp.XMLFilePath"));
			
			final XmlReader<DefaultCoupleOfRespForAPLTableColReadOnlyInterface> defaultCoupleOfRespForAPLTableColXMLReader =
		            new DefaultCoupleOfRespForAPLTableColXMLReader(p_props.getProperty("conf.DefaultCoupleOfRespForAPLTableCol.XMLFilePath"));
			
			// The two OLDI eligibility paths use the "rules." property prefix, unlike the "conf."
			// keys above.
			final XmlReader<AtsusOldiEnvMsgEligColReadOnlyInterface> atsusOldiEnvMsgEligColXMLReader =
		            new AtsusOldiEnvMsgEligColXMLReader(p_props.getProperty("rules.AtsusOldiEnvMsgEligCol.XMLFilePath"));
			
			final XmlReader<AtsusOldiSfplMsgEligColReadOnlyInterface> atsusOldiSfplMsgEligColXMLReader =
                new AtsusOldiSfplMsgEligColXMLReader(p_props.getProperty("rules.AtsusOldiSfplMsgEligCol.XMLFilePath"));

			// Configuration Unit ATSU Collections XMLReaders
			this.initATSUsColXMLReaders(p_props);

			// Each collection reader is initialized in this fixed sequence; the message is set
			// first so the catch below names the reader that failed.
			errorMessage = "Error during SystemInstancesCol XML Reader initialization.";
			this.initCollection(systemInstancesColXMLReader, errorMessage);

			errorMessage = "Error during PreDefFreqAffectationPlansCol XML Reader initialization.";
			this.initCollection(preDefFreqAffectationPlansColXMLReader, errorMessage);
			
			errorMessage = "Error during RoleFamiliesCol XML Reader initialization.";
			this.initCollection(roleFamiliesColXMLReader, errorMessage);
			
			errorMessage = "Error during PreDefMappingsCol XML Reader initialization.";
			this.initCollection(preDefMappingsColXMLReader, errorMessage);
			
			errorMessage = "Error during PreDefSysMappingsCol XML Reader initialization.";
			this.initCollection(preDefSysMappingsColXMLReader, errorMessage);

			errorMessage = "Error during RegionOfSystemInstancesCol XML Reader initialization.";
			this.initCollection(regionOfSysteminstancesColXMLReader, errorMessage);

			errorMessage = "Error during LpAtsuCorrespCol XML Reader initialization.";
			this.initCollection(lpAtsuCorrespColXMLReader, errorMessage);
			
			// INIT SignificantPointsCol
			errorMessage = "Error during SignificantPointCol XML Reader initialization.";
            // This reader is built inline from an "asp." property, and no local variable keeps it.
            this.initCollection(new SignificantPointsColXMLReader(p_props.getProperty("asp.SignificantPointsCols.XMLFilePath")), errorMessage);
            
            errorMessage = "Error during defaultCoupleOfRespForAPLTableCol XML Reader initialization.";
            this.initCollection(defaultCoupleOfRespForAPLTableColXMLReader, errorMessage);
            
            errorMessage = "Error during AtsusOldiEnvMsgEligCol XML Reader initialization.";
            this.initCollection(atsusOldiEnvMsgEligColXMLReader, errorMessage);
            
            errorMessage = "Error during AtsusOldiSfplMsgEligCol XML Reader initialization.";
            this.initCollection(atsusOldiSfplMsgEligColXMLReader, errorMessage);

			Logger.CDMW_INFO_NOALERT(LOGGER, "XML Readers initialized.");
		}
		catch (final BadParameterException r_be)
		{
			// Only BadParameterException from the reader phase is handled here; what follows after
			// proxyInitFailed depends on the inherited method.
			proxyInitFailed(errorMessage, r_be);
		}

		// Order matters: the pre-defined mapping proxies must exist before
		// fixedOEConstValuesProxy, and initLP plus initConfigurationUnit must both run before
		// initATSUFromLP reads their proxies.
		this.initRole();
		this.initResp();
		this.initOE();
		this.initLP();
		this.initRadioFreq();
		this.initPreDefMapping();
		this.initPreDefSysMapping();

		// Built outside any try block; it only combines two proxies that initPreDefMapping and
		// initPreDefSysMapping have already assigned.
		this.fixedOEConstValuesProxy =
		        new FixedOEConstValuesProxy(this.preDefMappingConstValuesProxy,
		                this.preDefSysMappingConstValuesProxy);
	        
		// Builds ATSU, system instance, qualification area and system partition proxies together
		// with their views.
		this.initConfigurationUnit();
		this.initRegionOfSystemInstances();
		// Reads lpConstValuesProxy from initLP and atsuConstValuesProxyIndexedByName from
		// initConfigurationUnit, so it must follow both.
		this.initATSUFromLP();
		this.initDefaultRespCoupleForAPLCoord();
		// The SFPL and ENV eligibility proxies come last; neither depends on the proxies built
		// above.
		this.initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy();
		this.initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initConfigurationUnit()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Reassigned before each construction so a caught exception is reported with the step that
		// raised it.
		String errorMessage = "";

		try
		{
			// GET ALL ATSUs
			errorMessage = "Error during ATSU proxy initialization.";
			// Raw-type construction: the compiler does not check that the reader's item type
			// matches the field's generic types, so a mismatch would surface only at use.
			this.atsuConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new ATSUXMLReader());

			// GET ALL ATSUs INDEXED BY NAME
			errorMessage = "Error during ATSU from Name proxy initialization.";
			// The name, OE and responsibility views all wrap the same ATSU proxy and differ only
			// in their key factory.
			this.atsuConstValuesProxyIndexedByName =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.atsuConstValuesProxy,
			                new ATSUNameMultipleKeyFactory());

			// GET ALL ATSUs INDEXED BY OE
			errorMessage = "Error during ATSU from OE proxy initialization.";
			this.atsuOEConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.atsuConstValuesProxy,
			                new ATSUOEMultipleKeyFactory());

			// GET ALL ATSUs INDEXED BY RESPONSIBILITY
			errorMessage = "Error during ATSU from Responsibilities proxy initialization.";
			this.atsuRespConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.atsuConstValuesProxy,
			                new ATSURespMultipleKeyFactory());

			// GET ALL System Instances
			errorMessage = "Error during System Instance proxy initialization.";
			// System instances are loaded before the OE view and the protocol-type view, which
			// both wrap this proxy.
			this.systemInstanceConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new SystemInstanceXMLReader());

			// GET ALL System Instances INDEXED BY OE
			errorMessage = "Error during System Instance from OE proxy initialization.";
			this.systemInstanceOEConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.systemInstanceConstValuesProxy,
			                new SystemInstanceOEMultipleKeyFactory());

			// GET ALL QUALIFICATION AREA
			errorMessage = "Error during Qualification Area proxy initialization.";
			// Qualification areas must be loaded before their OE and responsibility views and
			// before both combined proxies below.
			this.qualificationAreaConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new QualificationAreaXMLReader());

			// GET ALL QUALIFICATION AREA INDEXED BY OE
			errorMessage = "Error during Qualification Area from OE proxy initialization.";
			this.qualificationAreaOEConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.qualificationAreaConstValuesProxy,
			                new QualificationAreaOEMultipleKeyFactory());

			// GET ALL QUALIFICATION AREA INDEXED BY RESPONSIBILITIES
			errorMessage = "Error during Qualification Area from Responsibility proxy initialization.";
			this.qualificationAreaRespConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.qualificationAreaConstValuesProxy,
			                new QualificationAreaRespMultipleKeyFactory());

			// GET ALL System Partitions
			errorMessage = "Error during System Partition proxy initialization.";
			// System partitions are loaded before their responsibility and OE views.
			this.systemPartitionConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new SystemPartitionXMLReader());

			// GET ALL System Partition INDEXED BY RESPONSIBILITIES
			errorMessage = "Error during System Partition from Responsibility proxy initialization.";
			this.systemPartitionRespConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.systemPartitionConstValuesProxy,
			                new SystemPartitionRespMultipleKeyFactory());

			// GET ALL Qualification Area Or System Partition INDEXED BY responsibilities
			errorMessage = "Error during 'System Partition or Qualification Area from Responsibility' proxy initialization.";
			// Needs both responsibility views, so it follows qualificationAreaRespConstValuesProxy
			// and systemPartitionRespConstValuesProxy.
			this.systemPartitionOrQualificationAreaRespConstValuesProxy =
			        new SystemPartitionOrQualificationAreaRespConstValuesProxy(this.qualificationAreaRespConstValuesProxy,
			                this.systemPartitionRespConstValuesProxy);

			// GET ALL Qualification Area Or System Partition
			errorMessage = "Error during 'Qualification Area Or System Partition' proxy initialization.";
			// Needs both primary partition proxies, each keyed by mapping partition name.
			this.systemPartitionOrQualificationAreaConstValuesProxy =
			        new SystemPartitionOrQualificationAreaConstValuesProxy(this.qualificationAreaConstValuesProxy,
			                this.systemPartitionConstValuesProxy);

			// GET ALL System Partition INDEXED BY OE
			errorMessage = "Error during System Partition from OE proxy initialization.";
			this.systemPartitionOEConstValuesProxy =
			        new ConstValuesProxyIndexedByUniqueMultipleKey(this.systemPartitionConstValuesProxy,
			                new SystemPartitionOEMultipleKeyFactory());

			// GET ALL Qualification Area Or System Partition INDEXED BY OE
			errorMessage = "Error during 'mappingPartitionByOEConstValuesProxy' proxy initialization.";
			// Needs both OE views, so systemPartitionOEConstValuesProxy must be built just above.
			this.mappingPartitionByOEConstValuesProxy =
			        new MappingPartitionByOEConstValuesProxy(this.qualificationAreaOEConstValuesProxy,
			                this.systemPartitionOEConstValuesProxy);

			errorMessage = "Error during SystemInstance from Protocol Type proxy initialization.";

			// Secondary key of each system instance is its protocol type, so instances sharing a
			// capability land under the same key.
			final SecKeyFactory<ATSUCapability,
			        SystemInstanceReadOnlyInterface> protoSecKeyFact =
			        new SecKeyFactory<ATSUCapability, SystemInstanceReadOnlyInterface>()
			{
				@Override
				public ATSUCapability getSecKey(final SystemInstanceReadOnlyInterface p_systemInstance)
				{
					return p_systemInstance.getTheProtocolType();
				}
			};

			// A non-unique secondary index, because several system instances can share one
			// ATSUCapability.
			this.partnerSystemInstances =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(this.systemInstanceConstValuesProxy,
			                protoSecKeyFact);
		}
		catch (final BadParameterException r_be)
		{
			// The three catches differ only in the exception type; each passes the message of the
			// step that failed.
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initLP()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "";

		try
		{
			// GET ALL LP FROM GLOBAL FILE
			errorMessage = "Error during LP proxy initialization.";
			// LPs are loaded from LPXMLReader before the name view and before the correspondence
			// proxies.
			this.lpConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new LPXMLReader());

			// GET ALL LP INDEXED BY LP NAME
			errorMessage = "Error during LP from LP Name proxy initialization.";
			// Unique secondary key: each LP name is expected to identify a single LP.
			this.lpLPNameConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryUniqueKey(this.lpConstValuesProxy,
			                new LPLPNameSecKeyFactory());

			// GET ALL LP ATSU CORRESP
			errorMessage = "Error during LP ATSU Correspondance proxy initialization.";
			// LP-ATSU correspondences are loaded from their own reader, independent of the LP
			// proxy above.
			this.lpAtsuCorrespConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new LpAtsuCorrespXMLReader());

			// GET LP ATSU CORRESP INDEXED BY ATSU NAME
			errorMessage = "Error during LP ATSU Correspondance from ATSU Name proxy initialization.";
			// Unique view keyed by ATSU name, giving at most one correspondence per ATSU name.
			this.lpAtsuCorrespConstValuesProxyIndexedByAtsuName =
			        new ConstValuesProxyIndexedBySecondaryUniqueKey(this.lpAtsuCorrespConstValuesProxy,
			                new ATSUNameLpAtsuCorrespSecKeyFactory());
		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initOE()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "";

		try
		{
			// GET ALL OE FROM GLOBAL FILE
			errorMessage = "Error during OE proxy initialization.";
			// OEs are loaded first; both views below wrap this proxy.
			this.oeConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new OEXMLReader());

			// GET ALL OE INDEXED BY RESPONSIBILITY
			errorMessage = "Error during OE from Responsibility proxy initialization.";
			// Non-unique secondary key, so a lookup by responsibility can return several OEs.
			this.oeRespConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(this.oeConstValuesProxy,
			                new OERespSecKeyFactory());

			// GET ALL OE INDEXED BY ROLE
			errorMessage = "Error during OE from Role proxy initialization.";
			this.oeRoleConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(this.oeConstValuesProxy,
			                new OERoleSecKeyFactory());
		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initPreDefMapping()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String errorMessage = "";

		try
		{
			// GET ALL Pre-Defined Mappings
			errorMessage = "Error during PreDefMapping proxy initialization.";
			// Mappings are loaded before the partition-name view that wraps them.
			this.preDefMappingConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new PreDefMappingXMLReader());

			// GET ALL Pre-Defined Mappings INDEXED BY MAPPING PARTITION NAME
			errorMessage = "Error during PreDefMapping from QA proxy initialization.";
			// Non-unique view: several pre-defined mappings can share one mapping partition name.
			this.preDefMappingPartitionNameConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(
			                this.preDefMappingConstValuesProxy,
			                new PreDefMappingPartitionNameSecKeyFactory());

		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initPreDefSysMapping()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String errorMessage = "";

		try
		{
			// GET ALL Pre-Defined System Mappings
			errorMessage = "Error during PreDefSysMapping proxy initialization.";
			// System mappings are loaded before the partition-name view that wraps them.
			this.preDefSysMappingConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new PreDefSysMappingXMLReader());

			// GET ALL Pre-Defined System Mappings INDEXED BY MAPPING PARTITION NAME
			errorMessage = "Error during PreDefMapping from QA proxy initialization.";
			this.preDefSysMappingPartitionNameConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(
			                this.preDefSysMappingConstValuesProxy,
			                new PreDefSysMappingPartitionNameSecKeyFactory());

		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	private void initRadioFreq()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String errorMessage = "";

		try
		{
			// GET ALL PreDefFreqAffectationPlan FROM GLOBAL FILE
			errorMessage = "Error during PreDefFreqAffectationPlan proxy initialization.";
			// Frequency affectation plans are loaded before the view that groups them by mapping
			// partition.
			this.preDefFreqAffectationPlanConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new PreDefFreqAffectationPlanXMLReader());

			// GET ALL PreDefFreqAffectationPlan INDEXED BY QA
			errorMessage = "Error during PreDefFreqAffectationPlan from QA proxy initialization.";
			// Non-unique view: one mapping partition can have several plans.
			this.preDefFreqAffectationPlanQAConstValuesProxy =
			        new ConstValuesProxyIndexedBySecondaryNotUniqueKey(
			                this.preDefFreqAffectationPlanConstValuesProxy,
			                new PreDefFreqAffectationPlanQASecKeyFactory());

		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initRegionOfSystemInstances()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		String errorMessage = "";

		try
		{
			// Declared up front and reused across loop iterations; each holds only the current
			// region or iterator.
			ReadOnlyList<RegionOfSystemInstancesReadOnlyInterface> regions = null;
			ReadOnlyListIterator<RegionOfSystemInstancesReadOnlyInterface> regionsIter = null;
			ReadOnlyListIterator<SystemInstanceReadOnlyInterface> systInstIter = null;
			ReadOnlyList<SystemInstanceReadOnlyInterface> systInstances = null;
			RegionOfSystemInstancesReadOnlyInterface region = null;

			// GET ALL Regions of System Instances
			errorMessage = "Error during Region of System Instance proxy initialization.";

			// Regions must be loaded before the map below can be filled from getAllItems.
			this.regionOfSystemInstancesConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new RegionOfSystemInstancesXMLReader());

			// A fresh map on each run, so keys from an earlier run do not remain.
			this.regionsBySystemInstanceName =
			        new HashMap<SystemInstanceNameReadOnlyInterface,
			                RegionOfSystemInstancesReadOnlyInterface>();

			// Walks every region and then every system instance it lists.
			regions = this.regionOfSystemInstancesConstValuesProxy.getAllItems();

			regionsIter = regions.readOnlyListIterator();

			while (regionsIter.hasNext())
			{
				region = regionsIter.next();
				systInstances = region.getSystemInstances();

				systInstIter = systInstances.readOnlyListIterator();

				while (systInstIter.hasNext())
				{
					// Keyed by the system instance's key; if two regions list the same instance,
					// the region visited later overwrites the earlier one. Example: R1 lists S1
					// and S2, R2 lists S3, giving {S1→R1, S2→R1, S3→R2}.
					this.regionsBySystemInstanceName.put(systInstIter.next().getKey(), region);
				}
			}

		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initResp()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Set once, because this method builds a single proxy.
		String errorMessage = "Error during Responsibilities proxy initialization.";

		try
		{
			// GET ALL RESP FROM GLOBAL FILE
			this.respConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new ResponsibilityXMLReader());
		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	private void initRole()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String errorMessage = "";

		try
		{
			// GET ALL ROLEs FROM GLOBAL FILE
			errorMessage = "Error during Roles Col proxy initialization.";
			// Uses the inherited rolesColReader rather than a reader created here.
			this.rolesColConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(this.rolesColReader);

			// GET ALL ROLE FROM GLOBAL FILE
			errorMessage = "Error during Role proxy initialization.";
			// Roles, compatible rules and role families each come from a separate reader and do
			// not depend on each other.
			this.roleConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new RoleXMLReader());

			// GET ALL COMPATIBLE RULES
			errorMessage = "Error during Compatible Rule proxy initialization.";
			// Compatible rules are keyed by role, per the field's type.
			this.compatibleRuleConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new CompatibleRuleXMLReader());

			// GET ALL ROLE FAMILY FROM GLOBAL FILE
			errorMessage = "Error during Role Family proxy initialization.";
			this.roleFamilyConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new RoleFamilyXMLReader());
		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
	
	private void initATSUFromLP()
	{
		// Unlike the other init methods, this has no try block and no function-entry logging; it
		// only reads proxies built earlier.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
		                "CONFProxy/CONFConstValues/initATSUFromLP");

		// Null here unless initLP and initConfigurationUnit have already assigned these proxies.
		final ReadOnlyList<LPReadOnlyInterface> lps =
		        this.lpConstValuesProxy.getAllItems();
		final ReadOnlyList<ATSUReadOnlyInterface> atsus =
		        this.atsuConstValuesProxyIndexedByName.getAllItems();

		// Both maps are replaced on each run, so earlier entries do not remain.
		this.lpByMappinPartition = new HashMap();
		this.atsuByLP = new HashMap<LPNameReadOnlyInterface, ATSUNameReadOnlyInterface>();
		
		// First pass groups LP names by mapping partition.
		for (int i = 0; i < lps.size(); i++)
		{
    		// HashMap lookups here rely on equals and hashCode of the partition name objects; two
    		// distinct name objects for the same partition only merge if equals says so.
    		MappingPartitionNameReadOnlyInterface theMP = lps.get(i).getTheMappingPartition();
    		LPNameReadOnlyInterface theLP = lps.get(i).getName();
    		
            Logger.CDMW_DEBUG_9(LOGGER,
                "CONFProxy/CONFConstValues/initATSUFromLP/Add couple "
                        + theMP.getDesignator() + " / " + theLP.getDesignator());
    		
    		// Appends to the existing list for a known partition, otherwise starts a new list;
    		// duplicate LP names are kept, since lists allow repeats.
    		if (this.lpByMappinPartition.containsKey(theMP))
    		{
    			final List<LPNameReadOnlyInterface> lpList =
    			        this.lpByMappinPartition.get(theMP);
    			lpList.add(theLP);
    		}
    		else
    		{
    			// This ArrayList is the readonlycollections class imported above, not
    			// java.util.ArrayList; it is used through java.util.List here.
    			final List<LPNameReadOnlyInterface> lpList =
    			        new ArrayList();
    			lpList.add(theLP);
    			this.lpByMappinPartition.put(theMP, lpList);
    		}
		}
		
        // Logs the number of distinct partitions and the total number of LPs.
        Logger.CDMW_DEBUG_2(LOGGER,
            "CONFProxy/CONFConstValues/initATSUFromLP/" + this.lpByMappinPartition.size()
            + " MPs / " + lps.size() + " LPs available.");

		// Second pass: for each ATSU and each of its configured partitions, every LP of that
		// partition is mapped to the ATSU's name.
		for (int i = 0; i < atsus.size(); i++)
		{
			final ATSUReadOnlyInterface theATSU = atsus.get(i);
			// Items here are treated as qualification areas; each supplies the partition name used
			// to look up LPs.
			ReadOnlyList<QualificationAreaReadOnlyInterface> qualAreas =
			        theATSU.getConfiguration().getPartitions();
			
			for (int j = 0; j < qualAreas.size(); j++)
			{
				// The ATSU name is read through two getName calls: the first returns an object
				// that itself carries the name.
				ATSUNameReadOnlyInterface theATSUName = theATSU.getName().getName();
				
				// Example: LP1 and LP2 in partition P1, LP3 in P2; an ATSU A with only P1 yields
				// atsuByLP {LP1→A, LP2→A}, and LP3 stays unmapped unless some ATSU has P2.
				final List<LPNameReadOnlyInterface> partitionLPs =
				        this.lpByMappinPartition.get(qualAreas.get(j).getPartitionName());
				// A partition without any LP contributes nothing
				if (partitionLPs == null)
				{
					continue;
				}
				
				for (LPNameReadOnlyInterface theLP : partitionLPs)
				{
		            Logger.CDMW_DEBUG_9(LOGGER,
		                "CONFProxy/CONFConstValues/initATSUFromLP/Add couple "
		                        + theLP.getDesignator() + " / " + theATSUName.getDesignator());
					
		            // put overwrites, so if two ATSUs share a partition, each of its LPs keeps the
		            // ATSU processed last.
		            this.atsuByLP.put(theLP, theATSUName);
				}
			}
		}
		
        // The size logged counts LP entries in atsuByLP, not distinct ATSUs.
        Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
            "CONFProxy/CONFConstValues/initATSUFromLP/Operation Finished, " + this.atsuByLP.size()
                    + " ATSUs available.");
	}

	private void initDefaultRespCoupleForAPLCoord()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Set once, because only one proxy is built here.
		String errorMessage = "Error during DefaultRespCoupleForAPLCoord proxy initialization.";

		try
		{
			// Single primary proxy keyed by Long; no secondary view is derived from it.
			this.defaultCoupleOfRespForAPLConstValuesProxy =
			        new ConstValuesProxyIndexedByPrimaryKey(new DefaultCoupleOfRespForAPLXMLReader());
		}
		catch (final BadParameterException r_be)
		{
			proxyInitFailed(errorMessage, r_be);
		}
		catch (final AoCreationException r_aoce)
		{
			proxyInitFailed(errorMessage, r_aoce);
		}
		catch (final ProxyInitException r_pie)
		{
			proxyInitFailed(errorMessage, r_pie);
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Initialize the ENV/SFPL rule Const values Proxy indexed by Aliases
	 */
	private void initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy()
	{
		// Logs entry with this method's name, unlike the other init methods, which pass an empty
		// string.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
		                "initAtsusOldiSfplMsgEligConstValuesFromAliasesProxy");
		String message = "Error during AtsusOldiSfplMsgElig proxy initialization.";
		// Built outside the try block through the inherited initCVPIBPK; this is the name-keyed
		// proxy that the getter returns.
		this.atsusOldiSfplMsgEligConstValuesProxy =
		        initCVPIBPK(new AtsusOldiSfplMsgEligXMLReader(), message);
		
		try 
		{
    		// A second, separately loaded proxy from a new reader; the alias view wraps this one,
    		// not the field set just above.
    		ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
    		        AtsusOldiSfplMsgEligReadOnlyInterface> proxy =
    		                initCVPIBPK(new AtsusOldiSfplMsgEligXMLReader(), message);
    		
    		// Unique secondary key: each alias pair resolves to at most one SFPL eligibility
    		// entry.
    		this.atsusOldiSfplMsgEligConstValuesProxyFromAliases = new
    		        ConstValuesProxyIndexedBySecondaryUniqueKey(proxy,
    		                new PairOfAtsuAliasesSfplSecKeyFactory());
		}
		catch (BadParameterException e)
		{
		    // The exception's message is appended directly after the fixed text, with no
		    // separator.
		    proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
		    proxyInitFailed(message + e.getMessage(), e);
        }

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}

	/**
	 * Initialize the ENV/ENV rule Const values Proxy indexed by Aliases
	 */
	private void initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
		                "initAtsusOldiEnvMsgEligConstValuesFromAliasesProxy");
		String message = "Error during AtsusOldiEnvMsgElig proxy initialization.";
		
		// Built outside the try block; this is the name-keyed ENV proxy that the getter returns.
		this.atsusOldiEnvMsgEligConstValuesProxy =
		        initCVPIBPK(new AtsusOldiEnvMsgEligXMLReader(), message);

		try 
		{
    		// A second ENV proxy from a new reader; the alias view below wraps this instance.
    		ConstValuesProxyIndexedByPrimaryKey<PairOfAtsuNamesReadOnlyInterface,
		        AtsusOldiEnvMsgEligReadOnlyInterface> proxy =
		                initCVPIBPK(new AtsusOldiEnvMsgEligXMLReader(), message);
    		
    		// Unique secondary key: each alias pair resolves to at most one ENV eligibility entry.
    		this.atsusOldiEnvMsgEligConstValuesProxyFromAliases = new
    		        ConstValuesProxyIndexedBySecondaryUniqueKey(proxy,
    		                new PairOfAtsuAliasesEnvSecKeyFactory());
		}
		catch (BadParameterException e)
		{
		    // Same reporting as the SFPL method: the exception text follows the fixed message
		    // directly.
		    proxyInitFailed(message + e.getMessage(), e);
		}
		catch (ProxyInitException e)
		{
		    proxyInitFailed(message + e.getMessage(), e);
        }
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	}
}
