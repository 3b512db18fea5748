/*
 * Pairs one elementary volume manager with copies of three lists of other managers, a priority and
 * three enclosing boxes, and derives an ordering and a clipped limit box from them. Instances sort
 * by ascending priority, then by ascending minimum level of the volume's whole bounding box.
 * getLimitBox starts from that whole bounding box and, depending on priority, either moves one
 * lower horizontal edge past the added-area box or intersects the box with the subtracted-area
 * box, keeping the level range. The list getters hand out fresh lists, so callers cannot change
 * the stored ones.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KGeodeticDataKind;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

import java.util.ArrayList;

class KElementaryVolumeManagerIntersection implements Comparable<KElementaryVolumeManagerIntersection> {

	private KElementaryVolumeManager elementaryVolumeManager;
	
	public KElementaryVolumeManager getElementaryVolumeManager() {
		return elementaryVolumeManager;
	}
	
	/**
	 * These empty lists are only placeholders, because the constructor replaces all three with
	 * copies of its arguments.
	 */
	private ArrayList<KElementaryVolumeManager> aorSubtractedList = new ArrayList<KElementaryVolumeManager>();
	private ArrayList<KElementaryVolumeManager> aoiAddedList = new ArrayList<KElementaryVolumeManager>();
	private ArrayList<KElementaryVolumeManager> aoiSubtractedList = new ArrayList<KElementaryVolumeManager>();    
	private int priority;    
	
    /**
     * The three boxes are stored as given, not copied; getLimitBox reads wholeAoiAddedList only
     * when priority is 1 and wholeAoiSubtractedList only when it is 2.
     */
    private KBoundingBox wholeAorSubtractedList;
    private KBoundingBox wholeAoiAddedList;
    private KBoundingBox wholeAoiSubtractedList;
    
	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int value) {
		priority = value;
	}
	
	public KBoundingBox getWholeAorSubtractedList() {
		return wholeAorSubtractedList;
	}
	
	public void setWholeAorSubtractedList(KBoundingBox value) {
		wholeAorSubtractedList = value;
	}
	
	public KBoundingBox getWholeAoiAddedList() {
		return wholeAoiAddedList;
	}
	
	public void setWholeAoiAddedList(KBoundingBox value) {
		wholeAoiAddedList = value;
	}
	
	public KBoundingBox getWholeAoiSubtractedList() {
		return wholeAoiSubtractedList;
	}
	
	public void setWholeAoiSubtractedList(KBoundingBox value) {
		wholeAoiSubtractedList = value;
	}
	
    KElementaryVolumeManagerIntersection(KElementaryVolumeManager elementaryVolume, ArrayList<KElementaryVolumeManager> aorSubtractedList,
                                           ArrayList<KElementaryVolumeManager> aoiAddedList, ArrayList<KElementaryVolumeManager> aoiSubtractedList,
                                           int priority, KBoundingBox wholeAorSubtractedList, KBoundingBox wholeAoiAddedList, KBoundingBox wholeAoiSubtractedList) {                                               								
        this.elementaryVolumeManager = elementaryVolume;                                               
        // Shallow copies: later changes to the caller's lists do not reach this object, but the
        // managers inside are shared, and a null list makes the ArrayList constructor throw
        // NullPointerException.
        this.aorSubtractedList = new ArrayList<KElementaryVolumeManager>(aorSubtractedList);                                               
        this.aoiAddedList = new ArrayList<KElementaryVolumeManager>(aoiAddedList);                                               
        this.aoiSubtractedList = new ArrayList<KElementaryVolumeManager>(aoiSubtractedList);                                               
        this.priority = priority;                                               
        this.wholeAorSubtractedList = wholeAorSubtractedList;                                               
        this.wholeAoiAddedList = wholeAoiAddedList;                                               
        this.wholeAoiSubtractedList = wholeAoiSubtractedList;                                           
    }

	@Override
	public int compareTo(KElementaryVolumeManagerIntersection obj) {
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;
		int result = EQUAL;
		// Priority decides first; for example, priority 1 against 2 gives -1, so lower priorities
		// sort earlier.
		if(priority < obj.priority) {
			result = BEFORE;
		}
		else if(priority > obj.priority) {
			result = AFTER;
		}
		// Ties are broken by the volume's minimum level; for example, levels 100 and 300 at equal
		// priority give -1, and equal levels give 0.
		if(result == EQUAL) {
			if(((KBoundingBox) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter() < ((KBoundingBox) obj.elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter()) {
				result = BEFORE;
			}
			else if(((KBoundingBox) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter() > ((KBoundingBox) obj.elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter()) {
				result = AFTER;
			}
		}
		return result;
	}
	
	/**
	 * Returns a new list holding the same managers, so adding to or removing from it leaves the
	 * stored list unchanged.
	 */
	ArrayList<KElementaryVolumeManager> getAorSubtractedList() {
	    ArrayList<KElementaryVolumeManager> result = new ArrayList<KElementaryVolumeManager>();
	    for(KElementaryVolumeManager ev: aorSubtractedList) {
	        result.add(ev);
	    }
	    return result;
	}
	
	ArrayList<KElementaryVolumeManager> getAoiAddedList() {
	    ArrayList<KElementaryVolumeManager> result = new ArrayList<KElementaryVolumeManager>();
	    for(KElementaryVolumeManager ev: aoiAddedList) {
	        result.add(ev);
	    }
	    return result;
	}
	
	ArrayList<KElementaryVolumeManager> getAoiSubtractedList() {
	    ArrayList<KElementaryVolumeManager> result = new ArrayList<KElementaryVolumeManager>();
	    for(KElementaryVolumeManager ev: aoiSubtractedList) {
	        result.add(ev);
	    }
	    return result;
	}
	
	KBoundingBox getLimitBox() throws OutOfRangeException {
	    KBoundingBox result = null;
	    KBoundingArea boundingArea = null;
	    // The four horizontal extremes, in radians, seed the result; for any priority other than 1
	    // or 2 they pass through unchanged.
	    double volMinLat = ((KBoundingArea) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMinLatitudeRad();
	    double volMaxLat = ((KBoundingArea) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMaxLatitudeRad();
	    double volMinLong = ((KBoundingArea) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMinLongitudeRad();
	    double volMaxLong = ((KBoundingArea) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox().getBoundingArea()).getMaxLongitudeRad();
	    double minLatitude = volMinLat;
	    double maxLatitude = volMaxLat;
	    double minLongitude = volMinLong;
	    double maxLongitude = volMaxLong;

	    final int AOIS_PRIORITY = 2;
	    final int AOIA_PRIORITY = 1;
	    double minLevel = ((KBoundingBox) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMinLevelMeter();
	    double maxLevel = ((KBoundingBox) elementaryVolumeManager.getElementaryVolume().getWholeBoundingBox()).getMaxLevelMeter();
	    // Both branches require the volume's lower corner (min latitude, min longitude) to lie
	    // inside the added box. The longitude branch is tested first, so when both conditions hold
	    // only minLongitude moves, and when neither holds the box is unchanged.
	    if(priority == AOIA_PRIORITY) {
	        if(volMinLong >=((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMinLongitudeRad() && volMinLong <= ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLongitudeRad() &&
	                volMinLat >=((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMinLatitudeRad() && volMinLat <= ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLatitudeRad() &&
	                ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLongitudeRad() <= volMaxLong) {
	            // For example, volume longitudes 0.10..0.30 and added box 0.05..0.20 containing
	            // the corner give a result range of 0.20..0.30.
	            minLongitude = ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLongitudeRad();
	        }
	        else if(volMinLong >=((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMinLongitudeRad() && volMinLong <= ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLongitudeRad() &&
	                volMinLat >=((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMinLatitudeRad() && volMinLat <= ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLatitudeRad() &&
	                ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLatitudeRad() <= volMaxLat) {
	            minLatitude = ((KBoundingArea) wholeAoiAddedList.getBoundingArea()).getMaxLatitudeRad();
	        }
	    }
	    else if(priority == AOIS_PRIORITY) {
	        minLatitude = Math.max(volMinLat, ((KBoundingArea) wholeAoiSubtractedList.getBoundingArea()).getMinLatitudeRad());
	        minLongitude = Math.max(volMinLong, ((KBoundingArea) wholeAoiSubtractedList.getBoundingArea()).getMinLongitudeRad());
	        maxLatitude = Math.min(volMaxLat, ((KBoundingArea) wholeAoiSubtractedList.getBoundingArea()).getMaxLatitudeRad());
	        maxLongitude = Math.min(volMaxLong, ((KBoundingArea) wholeAoiSubtractedList.getBoundingArea()).getMaxLongitudeRad());
	    }
	    boundingArea = new KBoundingArea(minLatitude, maxLatitude, minLongitude, maxLongitude,
	                                               null, null, KGeodeticDataKind.SURFACE);
	    // Only the horizontal extent is clipped; the levels always come from the volume's own box.
	    result = new KBoundingBox(minLevel, maxLevel, boundingArea); 
	    return result;
	}

}
