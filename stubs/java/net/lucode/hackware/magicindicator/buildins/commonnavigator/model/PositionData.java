// Stand-in for the unpublished MagicIndicator (net.lucode.hackware.magicindicator): a title's
// horizontal bounds and its text's, in the navigator's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
