/*
 * Tagged union over five ways to give SSR codes: a single code, a block, a family, a free bounded
 * interval or a free list. The kind field picks the meaningful variant, and each getter returns
 * its stored value only when kind matches, otherwise throwing UnsupportedOperationException.
 * Callers must therefore read getKind first and branch on it.
 */
package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

public class SSRCodeInterval implements SSRCodeIntervalReadOnlyInterface {
	/**
	 * Discriminator checked by every variant getter; a null kind makes each of them throw
	 * NullPointerException from its switch.
	 */
	private final IntervalType kind;
	
	private final SSRCodeSingletonReadOnlyInterface aCode;
	private final SSRCodeBlockReadOnlyInterface aBlock;
	private final SSRCodeFamilyReadOnlyInterface aFamily;
	private final SSRCodeFreeIntervalReadOnlyInterface aFreeInterval;
	private final SSRCodeFreeListReadOnlyInterface aFreeList;

	/**
	 * All five variants are accepted and stored whether or not they match kind; only the one for
	 * kind can be read later. For example, kind BLOCK with a non-null pACode still makes getACode
	 * throw.
	 */
	public SSRCodeInterval(IntervalType kind, SSRCodeSingletonReadOnlyInterface pACode,
			SSRCodeBlockReadOnlyInterface pABlock, SSRCodeFamilyReadOnlyInterface pAFamily,
			SSRCodeFreeIntervalReadOnlyInterface pAFreeInterval, SSRCodeFreeListReadOnlyInterface pAFreeList) {
		this.kind = kind;
		
		aCode = pACode;
		aBlock = pABlock;
		aFamily = pAFamily;
		aFreeInterval = pAFreeInterval;
		aFreeList = pAFreeList;
	}

	@Override
	public IntervalType getKind() {
		return kind;
	}

	@Override
	public SSRCodeSingletonReadOnlyInterface getACode() {
		SSRCodeSingletonReadOnlyInterface ret;
		switch (kind) {
			case SINGLETON:
				ret = aCode;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}

	@Override
	public SSRCodeBlockReadOnlyInterface getABlock() {
		SSRCodeBlockReadOnlyInterface ret;
		switch (kind) {
			case BLOCK:
				ret = aBlock;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}

	@Override
	public SSRCodeFamilyReadOnlyInterface getAFamily() {
		SSRCodeFamilyReadOnlyInterface ret;
		switch (kind) {
			case FAMILY:
				ret = aFamily;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}

	@Override
	public SSRCodeFreeIntervalReadOnlyInterface getAFreeInterval() {
		SSRCodeFreeIntervalReadOnlyInterface ret;
		switch (kind) {
			case FREE_BOUND:
				ret = aFreeInterval;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}

	@Override
	public SSRCodeFreeListReadOnlyInterface getAFreeList() {
		SSRCodeFreeListReadOnlyInterface ret;
		switch (kind) {
			case FREE_LIST:
				ret = aFreeList;
				break;
			default:
				throw new UnsupportedOperationException();
		}
		return ret;
	}
	
}
