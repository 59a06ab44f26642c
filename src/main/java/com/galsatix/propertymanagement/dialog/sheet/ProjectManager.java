/*
 * Holds a tree of ProjectTree nodes and one chosen node, and lets the user browse and pick a node
 * in a bottom sheet. The sheet has a breadcrumb strip, a list of the current level and a keyword
 * filter. setOrginList stores the tree and picks the starting node, taking the first saved
 * ProjectTree record when storage has one; showProjectDialog then rebuilds the breadcrumb and
 * level from that node and opens the sheet. Taps in the sheet change only the pending selectTree,
 * the select flags and the two adapters; Confirm copies selectTree into currentTree and posts a
 * CommonEvent on EventBus, and Cancel puts the flags back. The one instance from getInstance keeps
 * this state between openings, and showSheetDialog and showSheetDialog1 only build sheets that
 * show() later opens.
 */
package com.galsatix.propertymanagement.dialog.sheet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjSelectAdapter;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjSelectListener;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjTreeAdapter;
import com.galsatix.propertymanagement.dialog.sheet.adapter.PrjTreeListener;
import com.galsatix.propertymanagement.dialog.sheet.dto.FindResult;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import log.L;
import util.ListUtils;
import util.StringUtils;

public class ProjectManager implements View.OnClickListener {

    /**
     * Created lazily by getInstance, so every caller shares the tree, the breadcrumb and the
     * chosen node.
     */
    private static ProjectManager mInstance;

    /**
     * Replaced by whichever builder ran last; show() and the Cancel and Confirm buttons act on
     * that latest sheet.
     */
    private BottomSheetDialog bottomSheetDialog;
    private PrjTreeAdapter prjTreeAdapter;
    private PrjSelectAdapter prjSelectAdapter;
    /**
     * Set only by showSheetDialog and showSheetDialog1, and read by initListener.
     */
    private RecyclerView rv_dialog_lists;
    /**
     * Last offset reported by onSlide, shared by all the sheets; the settle check compares it with
     * -0.28 to decide whether a drag closes the sheet.
     */
    private float slideOffset = 0;
    /**
     * Whole tree of top-level nodes; after setOrginList this is the caller's own list, not a copy.
     */
    private List<ProjectTree> orginList = new ArrayList<>();
    /**
     * Rows of the level now shown in the project list; searches run on this list, not on the whole
     * tree.
     */
    private List<ProjectTree> list = new ArrayList<>();
    /**
     * Breadcrumb path from a top-level node down to the current node, as getSelectTitleList builds
     * it.
     */
    private List<ProjectTree> titleList = new ArrayList<>();

    private RecyclerViewUtil mRecyclerViewUtil = new RecyclerViewUtil();

    /**
     * Confirmed choice, read through getCurrentTree and changed only by setOrginList, clearData
     * and Confirm.
     */
    private ProjectTree currentTree;
    /**
     * Pending choice while the sheet is open; it is copied into currentTree only when Confirm is
     * pressed.
     */
    private ProjectTree selectTree;

    private ProjectManager() {

    }

    /**
     * The lists are cleared in place, so the list last passed to setOrginList is emptied for its
     * caller too.
     */
    public void clearData() {
        orginList.clear();
        list.clear();
        titleList.clear();
        currentTree = null;
        selectTree = null;
    }

    /**
     * Picks the starting node. A stored record wins over the shape of the tree; in that case list
     * and titleList keep their old values until showProjectDialog rebuilds them by code.
     */
    public void setOrginList(List<ProjectTree> orginList) {
        this.orginList = orginList;
        boolean isCurrent = false;
        // Loads every saved ProjectTree row; only the first is used, and it is found in the tree
        // by code later, not by reference.
        List<ProjectTree> treeList = LitePal.findAll(ProjectTree.class);
        if (ListUtils.isNotEmpty(treeList)) {
            currentTree = treeList.get(0);
            isCurrent = true;
        }
        if (!isCurrent) {
            // A single root with exactly one child of type 2 preselects that child; otherwise the
            // root itself is current. A childless single root, or several roots, shows the top
            // level with the first entry current. An empty list with no stored record leaves
            // currentTree null.
            if (this.orginList.size() == 1) {
                // Example: root R with one child C of type 2 makes C current, titleList [R, C] and
                // list R's children.
                ProjectTree parent = orginList.get(0);
                int childrenSize = 0;
                if (ListUtils.isNotEmpty(parent.getChildren())) {
                    childrenSize = parent.getChildren().size();
                }

                if (childrenSize == 1) {
                    ProjectTree child = parent.getChildren().get(0);
                    if (child.getType() == 2) {
                        currentTree = child;
                        FindResult result = getSelectTitleList(orginList, child);
                        titleList = result.getResult();
                        list = result.getPrjList();
                    } else {
                        currentTree = parent;
                        FindResult result = getSelectTitleList(orginList, parent);
                        titleList = result.getResult();
                        list = result.getPrjList();
                    }
                } else if (childrenSize > 1) {
                    currentTree = parent;
                    FindResult result = getSelectTitleList(orginList, parent);
                    titleList = result.getResult();
                    list = result.getPrjList();
                } else {
                    // A single root without children: the top level is shown and titleList is left
                    // as it was.
                    list = this.orginList;
                    currentTree = list.get(0);
                }
            } else {
                list = this.orginList;
                currentTree = ListUtils.isNotEmpty(list) ? list.get(0) : null;
            }
        }
        // Logs the chosen node as JSON through fastjson.
        L.d("dddddd", "currentTree" + JSON.toJSONString(currentTree));
    }

    public List<ProjectTree> getOrgListTree() {
        return orginList;
    }

    public ProjectTree getCurrentTree() {
        return currentTree;
    }

    /**
     * Clears the select flag on every node of the given subtree, depth first.
     */
    private void resetProjectTree(List<ProjectTree> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
            if (ListUtils.isNotEmpty(list.get(i).getChildren())) {
                resetProjectTree(list.get(i).getChildren());
            }
        }
    }

    /**
     * Clears only the first selected entry of one level and reports whether one was found; it does
     * not descend into children.
     */
    private boolean isPrjSelect(List<ProjectTree> list) {
        boolean isSelect = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isSelect = true;
                list.get(i).setSelect(false);
                break;
            }
        }
        return isSelect;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Compares by reference. The flags are only restored when the user moved away from
                // the confirmed node; the whole tree is cleared and only currentTree is marked
                // again.
                if (selectTree != currentTree) {
                    resetStatus(orginList);
                    if (currentTree != null) {
                        currentTree.setSelect(true);
                    }
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                break;
            case R.id.tvConfirm:
                currentTree = selectTree;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                // Tells EventBus subscribers that the choice changed; the new value is read
                // through getCurrentTree.
                EventBus.getDefault().post(new CommonEvent("CHANGE_ORG_OBJ"));
                break;
            default:
                break;
        }
    }


    /**
     * Returns matches from the given level and all its descendants, each parent before its own
     * descendants, so a node and its matching children can both appear.
     */
    private List<ProjectTree> search(List<ProjectTree> list, String keyWord) {
        List<ProjectTree> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProjectTree tree = list.get(i);
            String name = "";
            if (StringUtils.isNotEmpty(tree.getName())) {
                // Spaces are removed from the name but not from the keyword. Example: name "B 1"
                // matches keyword "B1", while keyword "B 1" matches nothing. The match is
                // case-sensitive.
                name = tree.getName().replace(" ", "");
            }
            // An empty keyword matches nothing, but the recursion still walks the whole subtree.
            if (StringUtils.isNotEmpty(keyWord) && StringUtils.isNotEmpty(name)) {
                if (name.contains(keyWord)) {
                    result.add(tree);
                }
            }

            //递归查询
            if (ListUtils.isNotEmpty(tree.getChildren())) {
                result.addAll(search(tree.getChildren(), keyWord));
            }

        }
        return result;
    }

    //重置tree状态
    private void resetStatus(List<ProjectTree> list) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
            if (ListUtils.isNotEmpty(list.get(i).getChildren())) {
                resetStatus(list.get(i).getChildren());
            }
        }
    }

    //查询选中的tree
    private FindResult getSelectTitleList(List<ProjectTree> list, ProjectTree selectTree) {
        // Depth-first search matched by code. It returns the path from a top-level node down to
        // the match, whether the match was found, and the sibling list holding the match. When
        // nothing is found, both lists are empty.
        ProjectTree tree = null;
        boolean find = false;
        FindResult result = new FindResult();
        List<ProjectTree> trees = new ArrayList<>();
        List<ProjectTree> prjList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tree = list.get(i);

            if (StringUtils.isEquals(tree.getCode(), selectTree.getCode())) {
                trees.add(tree);
                find = true;
                // direct match: the sibling list itself is the project list
                prjList = list;
                break;
            }

            if (ListUtils.isNotEmpty(tree.getChildren())) {
                // Example: tree A with children [B, C], where C has child D; searching D returns
                // path [A, C, D] and prjList [D].
                FindResult subResult = getSelectTitleList(tree.getChildren(), selectTree);
                if (subResult.isFind()) {
                    find = subResult.isFind();
                    trees.add(tree);
                    trees.addAll(subResult.getResult());
                    // Above the match, the siblings are copied into a new list, so only a
                    // top-level match returns the passed list itself.
                    prjList.addAll(subResult.getPrjList());
                    break;
                }
            }
        }
        result.setResult(trees);
        result.setFind(find);
        result.setPrjList(prjList);
        return result;
    }

    /**
     * Everything below runs inside one try; any exception is printed and the sheet is not shown.
     * With a null currentTree, the breadcrumb and level from earlier calls are used.
     */
    public void showProjectDialog(Context context) {
        try {
            if (currentTree != null) {
                selectTree = currentTree;
                FindResult result = getSelectTitleList(orginList, currentTree);
                titleList = result.getResult();
                // A type 1 node with children opens on its children; any other node opens on its
                // own level, with itself as the last crumb.
                if (currentTree.getType() == 1 && ListUtils.isNotEmpty(currentTree.getChildren())) {
                    list = currentTree.getChildren();
                } else {
                    list = result.getPrjList();
                }

            }

            View viewDialog = View.inflate(context, R.layout.dialog_project_search, null);
            TextView tvCancel = viewDialog.findViewById(R.id.tvCancel);
            TextView tvConfirm = viewDialog.findViewById(R.id.tvConfirm);
            EditText edSearch = viewDialog.findViewById(R.id.edSearch);
            RelativeLayout rlDelete = viewDialog.findViewById(R.id.rlDelete);
            RecyclerView seRecyclerView = viewDialog.findViewById(R.id.seRecyclerView);
            RecyclerView pjRecyclerView = viewDialog.findViewById(R.id.pjRecyclerView);

            // The breadcrumb strip scrolls horizontally.
            LinearLayoutManager mHFLinearLayoutManager = new LinearLayoutManager(context);
            mHFLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            seRecyclerView.setLayoutManager(mHFLinearLayoutManager);
            prjSelectAdapter = new PrjSelectAdapter(context, titleList, R.layout.view_prj_select);
            seRecyclerView.setAdapter(prjSelectAdapter);
            prjSelectAdapter.setPrjSelectListener(new PrjSelectListener() {
                @Override
                public void select(ProjectTree tree, int pos) {
                    // Tapping the last crumb does nothing. Example: with crumbs [A, B, C], tapping
                    // B (pos 1) clears flags under B, trims the crumbs to [A, B] and shows B's
                    // children with B pending.
                    if (pos < titleList.size() - 1) {
                        resetProjectTree(titleList.get(pos).getChildren());
                        titleList = titleList.subList(0, pos + 1);
                        prjSelectAdapter.addAllDatas(titleList);
                        list = tree.getChildren();
                        selectTree = tree;
                        prjTreeAdapter.addAllDatas(list);
                    }
                }
            });

            pjRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            pjRecyclerView.setHasFixedSize(true);
            pjRecyclerView.setItemAnimator(new DefaultItemAnimator());

            prjTreeAdapter = new PrjTreeAdapter(context, list, R.layout.view_prj_list);
            prjTreeAdapter.setPrjTreeListener(new PrjTreeListener() {
                @Override
                public void select(ProjectTree tree, int pos) {

                    // Type 1 with children drills down a level. Type 1 without children, and every
                    // other type, toggles as a selectable leaf.
                    if (tree.getType() == 1) { //项目

                        FindResult result = getSelectTitleList(orginList, tree);
                        if (ListUtils.isNotEmpty(tree.getChildren())) { //有子目录
                            list = tree.getChildren();
                            prjTreeAdapter.addAllDatas(tree.getChildren());
                            titleList = result.getResult();
                            prjSelectAdapter.addAllDatas(titleList);
                            selectTree = tree;
                        } else {
                            //到了楼层
                            if (StringUtils.isEmpty(tree.getParentCode())) {
                                // A childless type 1 node with no parent code ignores the tap, and
                                // the breadcrumb does not scroll.
                                return;
                            } else {
                                // Selecting clears every flag in the tree, so only one node is
                                // marked at a time.
                                if (!tree.isSelect()) {
                                    resetStatus(orginList);
                                    tree.setSelect(true);
                                    selectTree = tree;
                                    titleList = result.getResult();
                                    list = result.getPrjList();
                                    prjSelectAdapter.addAllDatas(titleList);
                                    prjTreeAdapter.addAllDatas(list);
                                } else {
                                    tree.setSelect(false);
                                    // Deselecting assumes the tapped node is the last crumb.
                                    // Example: with crumbs [A, C, D] and D marked, tapping D again
                                    // leaves [A, C] with C pending.
                                    titleList = titleList.subList(0, titleList.size() - 1);
                                    prjSelectAdapter.addAllDatas(titleList);
                                    selectTree = titleList.get(titleList.size() - 1);
                                }
                            }
                        }
                    } else {
                        if (!tree.isSelect()) {
                            //选中取消选中同级项目
                            resetStatus(orginList);
                            tree.setSelect(true);
                            selectTree = tree;
                            FindResult result = getSelectTitleList(orginList, tree);
                            titleList = result.getResult();
                            list = result.getPrjList();
                            prjSelectAdapter.addAllDatas(titleList);
                            prjTreeAdapter.addAllDatas(list);
                        } else {
                            tree.setSelect(false);
                            titleList = titleList.subList(0, titleList.size() - 1);
                            prjSelectAdapter.addAllDatas(titleList);
                            selectTree = titleList.get(titleList.size() - 1);
                            prjTreeAdapter.addAllDatas(list);
                        }
                    }

                    // Keeps the newest crumb in view after each tap.
                    smoothScrollToPosition(context, seRecyclerView, titleList.size() - 1);

                }
            });
            pjRecyclerView.setAdapter(prjTreeAdapter);
            if (mRecyclerViewUtil != null) {
                mRecyclerViewUtil.initScrollListener(pjRecyclerView);
            }


            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Typing filters the level shown when typing began; the search button row
                    // becomes visible.
                    if (StringUtils.isNotEmpty(editable.toString())) {
                        rlDelete.setVisibility(View.VISIBLE);

                        List<ProjectTree> searchList = search(list, editable.toString());
                        prjTreeAdapter.addAllDatas(searchList);
                    } else {
                        // An empty box restores the level under the last crumb. If that crumb is a
                        // selected leaf (type 2 or without children), its parent's children are
                        // shown instead, which needs at least two crumbs.
                        ProjectTree tree = titleList.get(titleList.size() - 1);
                        if ((tree.getType() == 2 || !ListUtils.isNotEmpty(tree.getChildren())) && titleList.size() >= 2) {
                            tree = titleList.get(titleList.size() - 2);
                        }

                        prjTreeAdapter.addAllDatas(tree.getChildren());
                        rlDelete.setVisibility(View.GONE);
                    }

                }
            });

            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);

            // Clearing the text runs afterTextChanged with an empty value, which restores the
            // unfiltered level.
            viewDialog.findViewById(R.id.rlDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edSearch.setText("");
                }
            });

            bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
            bottomSheetDialog.setContentView(viewDialog);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            // The behavior belongs to the sheet's parent view, which exists only after
            // setContentView.
            BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) viewDialog.getParent());
            // A peek height equal to the screen height makes the sheet open at full height.
            mDialogBehavior.setPeekHeight(getWindowHeight(context));
            mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    Log.d("http", "onStateChanged newState = " + newState);
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // The sheet is not allowed to stay hidden; it is pulled back up to
                        // collapsed.
                        mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        // Negative offsets lie between collapsed and hidden. Releasing after a
                        // drag more than 28% of the way down dismisses the sheet.
                        if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.28) {
                            bottomSheetDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    ProjectManager.this.slideOffset = slideOffset;
                }
            });

            // Resets an offset left over from an earlier sheet, so that the first settle does not
            // close this one.
            slideOffset = 0;
            bottomSheetDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls the strip to the position with TopSmoothScroller; the strip needs a layout manager
     * already set.
     */
    private void smoothScrollToPosition(Context context, RecyclerView recyclerView, final int position) {
        TopSmoothScroller s = new TopSmoothScroller(context);
        s.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(s);

    }

    private int getWindowHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Builds a sheet over the MockData.getProjectList() rows but does not open it; call show()
     * afterwards. The close icon dismisses the sheet.
     */
    public void showSheetDialog(Context context) {

        View viewDialog = View.inflate(context, R.layout.dialog_bottomsheet, null);
        ImageView iv_close = (ImageView) viewDialog.findViewById(R.id.dialog_bottomsheet_iv_close);
        rv_dialog_lists = (RecyclerView) viewDialog.findViewById(R.id.dialog_bottomsheet_rv_lists);

        RelativeLayout rl_comment = (RelativeLayout) viewDialog.findViewById(R.id.rl_comment);
        // bottomSheetDialog is read when the icon is clicked, by which time the dialog has been
        // assigned below.
        iv_close.setOnClickListener(v -> bottomSheetDialog.dismiss());
        rl_comment.setOnClickListener(v -> {
        });
        prjTreeAdapter = new PrjTreeAdapter(context, MockData.getProjectList(),R.layout.view_prj_list);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(context));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_lists.setAdapter(prjTreeAdapter);
        initListener();
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setContentView(viewDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) viewDialog.getParent());
        mDialogBehavior.setPeekHeight(getWindowHeight(context));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ProjectManager.this.slideOffset = slideOffset;
            }
        });

    }

    /**
     * Same as showSheetDialog with the dialog_project_sheet layout and no close icon; it is also
     * opened later by show().
     */
    public void showSheetDialog1(Context context) {

        View viewDialog = View.inflate(context, R.layout.dialog_project_sheet, null);

        rv_dialog_lists = (RecyclerView) viewDialog.findViewById(R.id.dialog_bottomsheet_rv_lists);

        prjTreeAdapter = new PrjTreeAdapter(context, MockData.getProjectList(), R.layout.view_prj_list);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(context));
        rv_dialog_lists.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_lists.setAdapter(prjTreeAdapter);
        initListener();
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setContentView(viewDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) viewDialog.getParent());
        mDialogBehavior.setPeekHeight(getWindowHeight(context));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ProjectManager.this.slideOffset = slideOffset;
            }
        });

    }

    /**
     * Needs rv_dialog_lists to be set first, so it runs only after one of the sheet builders has
     * found that view.
     */
    private void initListener() {
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
        }
    }

    /**
     * Opens the last built sheet, so a builder must have run first. The offset is reset as in
     * showProjectDialog.
     */
    public void show() {
        slideOffset = 0;
        bottomSheetDialog.show();
    }


    /**
     * Double-checked creation under the class lock; later calls skip the lock once the instance
     * exists.
     */
    public static ProjectManager getInstance() {
        if (mInstance == null) {
            synchronized (ProjectManager.class) {
                if (mInstance == null) {
                    mInstance = new ProjectManager();
                }
            }
        }
        return mInstance;
    }
}
