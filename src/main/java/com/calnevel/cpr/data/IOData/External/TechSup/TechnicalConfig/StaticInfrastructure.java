/*
 * Names a static infrastructure and holds its list of static technical node descriptions. The name
 * serves as the key returned by getKey and is also the only criterion compareTo uses, so sorting
 * and keyed lookup agree on which objects are the same.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class StaticInfrastructure implements StaticInfrastructureReadOnlyInterface {
   private final TechObjectNameReadOnlyInterface name;
   private ReadOnlyList<NodeStaticTechReadOnlyInterface> nodeList = null;

   public StaticInfrastructure(TechObjectNameReadOnlyInterface name,
                               ReadOnlyList<NodeStaticTechReadOnlyInterface> nodeList) {
      this.name = name;
      // The list is kept by reference exactly as passed, with no copy. A null argument makes
      // getNodeList return null.
      this.nodeList = nodeList;
   }
   
   @Override
   public TechObjectNameReadOnlyInterface getName() {
      return name;
   }

   @Override
   public ReadOnlyList<NodeStaticTechReadOnlyInterface> getNodeList() {
      return nodeList;
   }
   
   @Override
   public TechObjectNameReadOnlyInterface getKey() {
      return getName();
   }
   
   @Override
   public int compareTo(StaticInfrastructureReadOnlyInterface o) {
      int result = 0;
      StaticInfrastructureReadOnlyInterface comparable = o;
      
      if(result == 0) {
         // Ordering is delegated entirely to the name's compareTo, and the node list never affects
         // it. A null name on this object throws NullPointerException.
         result = this.name.compareTo(comparable.getName());
      }
      
      return result;
   }

}
