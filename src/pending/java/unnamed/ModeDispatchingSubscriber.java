/*
 * A link node held in two chains, primary and secondary; its mode, fixed when it is built, decides
 * which chain's accessors it answers itself. For that chain, the next and previous links live in
 * its own two fields, its time always reads as Long.MAX_VALUE, and time writes are dropped. A mode
 * other than 0 or 1 overrides nothing.
 */
package unnamed;

/**
 * Mode 0 overrides the primary link and time accessors, mode 1 the secondary ones;
 * everything else falls through to the base entry.
 */
public final class ModeDispatchingSubscriber extends LinkedEntryBase {

    /**
     * Holds the next link for whichever chain the mode picks: primary next in mode 0, secondary
     * next in mode 1.
     */
    public LinkedEntry firstItem;

    /**
     * Holds the previous link under the same mapping: primary previous in mode 0, secondary
     * previous in mode 1.
     */
    public LinkedEntry secondItem;
    public final byte mode;

    public ModeDispatchingSubscriber(byte mode) {
        this.mode = mode;
    }

    private final void advance(long time) {
    }

    private final void retreat(long time) {
    }

    @Override
    public void setSecondaryNext(LinkedEntry entry) {
        switch (mode) {
            case 1:
                this.firstItem = entry;
                return;
            default:
                super.setSecondaryNext(entry);
        }
    }

    @Override
    public void setPrimaryPrevious(LinkedEntry entry) {
        // In mode 0 this writes the same field that getPrimaryPrevious reads. In mode 1 the base
        // keeps the primary links, while firstItem and secondItem hold the secondary ones.
        switch (mode) {
            case 0:
                this.secondItem = entry;
                return;
            default:
                super.setPrimaryPrevious(entry);
        }
    }

    @Override
    public LinkedEntry getSecondaryPrevious() {
        switch (mode) {
            case 1:
                return this.secondItem;
            default:
                return super.getSecondaryPrevious();
        }
    }

    @Override
    public long getSecondaryTime() {
        // Mode 1 reports the largest long no matter what was written, because setSecondaryTime
        // drops the value in that mode.
        switch (mode) {
            case 1:
                return Long.MAX_VALUE;
            default:
                return super.getSecondaryTime();
        }
    }

    @Override
    public void setPrimaryTime(long time) {
        // In mode 0 the write is discarded, so getPrimaryTime keeps returning Long.MAX_VALUE after
        // any call here.
        switch (mode) {
            case 0:
                break;
            default:
                super.setPrimaryTime(time);
        }
    }

    @Override
    public void setSecondaryTime(long time) {
        switch (mode) {
            case 1:
                break;
            default:
                super.setSecondaryTime(time);
        }
    }

    @Override
    public LinkedEntry getPrimaryPrevious() {
        switch (mode) {
            case 0:
                return this.secondItem;
            default:
                return super.getPrimaryPrevious();
        }
    }

    @Override
    public void setSecondaryPrevious(LinkedEntry entry) {
        switch (mode) {
            case 1:
                this.secondItem = entry;
                return;
            default:
                super.setSecondaryPrevious(entry);
        }
    }

    @Override
    public LinkedEntry getSecondaryNext() {
        switch (mode) {
            case 1:
                return this.firstItem;
            default:
                return super.getSecondaryNext();
        }
    }

    @Override
    public LinkedEntry getPrimaryNext() {
        switch (mode) {
            case 0:
                return this.firstItem;
            default:
                return super.getPrimaryNext();
        }
    }

    @Override
    public void setPrimaryNext(LinkedEntry entry) {
        switch (mode) {
            case 0:
                this.firstItem = entry;
                return;
            default:
                super.setPrimaryNext(entry);
        }
    }

    @Override
    public long getPrimaryTime() {
        switch (mode) {
            case 0:
                return Long.MAX_VALUE;
            default:
                return super.getPrimaryTime();
        }
    }
}
