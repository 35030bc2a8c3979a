/*
 * Shows a streamed image with workstation inclusion areas drawn over it, next to a list of
 * workstations, and lets the user reshape an area by dragging on the image. onViewCreated fills
 * the shared ImageContainer from the controller, adds the header and image-streaming child
 * fragments, then registers with the presenter and asks it to load workstations. Presenter
 * callbacks arrive through the view methods, which post to the UI thread and call setState; that
 * state picks the visible panel and the navigation labels. Image stream events create the area
 * layout, lock input while fetching and set up drawing once fetched, and goNext and goBack branch
 * on the current state.
 */
package io.kontakt.installer_app.installer.beam.workstation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.interfaces.Consumer
import io.kontakt.installer_app.image_streaming.ErrorFetchingImage
import io.kontakt.installer_app.image_streaming.Fetched
import io.kontakt.installer_app.image_streaming.FetchingImage
import io.kontakt.installer_app.image_streaming.ImageContainer
import io.kontakt.installer_app.image_streaming.ImageStreamingFragment
import io.kontakt.installer_app.image_streaming.ImageStreamingViewModel
import io.kontakt.installer_app.image_streaming.Initial
import io.kontakt.installer_app.installer.beam.common.fragment.BeamHeaderFragment
import io.kontakt.installer_app.installer.beam.workstation.ui.WorkstationsInclusionAreasLayout
import io.kontakt.installer_app.installer.beam.workstation.ui.WorkstationsListAdapter
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment
import io.kontakt.installer_app.installer.dialog.MessageDialogKt
import io.kontakt.installer_app.installer.dialog.MessageDialogViewModel
import javax.inject.Inject

class BeamWorkstationFragment : InstallerSetupTabFragment<BeamWorkstationControllerProvider>(), BeamWorkstationView {

    /**
     * In setState each state except INITIAL and the two area states shows its own panel; INITIAL
     * hides all four panels and keeps the Back and Next labels.
     */
    private enum class State {
        INITIAL, GETTING_WORKSTATIONS, LISTING_WORKSTATIONS, ASSIGNING_WORKSTATION, EDITING_WORKSTATION, NO_WORKSTATIONS
    }

    /**
     * Shared with image streaming: bindImageContainer writes pixels and metadata, and
     * applyImageSize reads both with !!, so they must be bound before the Fetched event.
     */
    @Inject
    lateinit var imageContainer: ImageContainer
    @Inject
    lateinit var presenter: BeamWorkstationPresenter

    private val imageViewModel: ImageStreamingViewModel by viewModels()
    private val messageDialogViewModel: MessageDialogViewModel by viewModels()
    /**
     * Looked up on every access; the non-null cast throws if no fragment is attached under that
     * id.
     */
    private val imageStreamingFragment
        get() = childFragmentManager.findFragmentById(R.id.fragment_image_streaming) as ImageStreamingFragment

    /**
     * Read by goBack and goNext to decide between saving or cancelling an area and moving between
     * steps; written only by setState.
     */
    private var state = State.INITIAL

    /**
     * Handed back to replaceDialog on each warning and overwritten with its result.
     */
    private var messageDialog: MessageDialogKt? = null

    /**
     * Runs on Fetched: loads the image into the controller, passes false so next and back are
     * turned on, draws the areas and installs the drag listener.
     */
    private fun setUpWorkstations() {
        applyImageSize()
        setInputEnabled(false)
        redrawInclusionAreas()
        setTouchListener()
    }

    /**
     * Runs while an image is fetching: next and back are turned off and the touch listener is
     * removed, so drags cannot reach the area layout.
     */
    private fun lockEditing() {
        setInputEnabled(true)
        imageStreamingFragment.setTouchListener(null)
    }

    /**
     * Created on the Initial event from the image size; it is lateinit, so redraws, touches or
     * goNext in an area state before this point throw UninitializedPropertyAccessException.
     */
    private fun createInclusionAreasLayout() {
        workstationsInclusionAreasLayout = WorkstationsInclusionAreasLayout(
            imageStreamingFragment.getImageWidth(),
            imageStreamingFragment.getImageHeight()
        )
    }

    /**
     * Called after every change to the areas, so the image always reflects the layout's current
     * shapes.
     */
    private fun redrawInclusionAreas() {
        imageStreamingFragment.drawOnImage {
            workstationsInclusionAreasLayout.draw(it, requireContext())
        }
    }

    /**
     * The !! operators throw NullPointerException if bindImageContainer has not run or the
     * controller returned null.
     */
    private fun applyImageSize() {
        navigationListener.workstationController.loadImage(imageContainer.pixels!!, imageContainer.metadata!!)
    }

    private lateinit var workstationsInclusionAreasLayout: WorkstationsInclusionAreasLayout

    companion object {
        fun newInstance(): BeamWorkstationFragment {
            return BeamWorkstationFragment()
        }
    }

    /**
     * Called first in onViewCreated so the container is filled before the stream can reach
     * Fetched.
     */
    private fun bindImageContainer() {
        imageContainer.pixels = navigationListener.workstationController.getHeatMapValues()
        imageContainer.metadata = navigationListener.workstationController.getMetadata()
    }

    private fun warnUnassigned() {
        messageDialog = replaceDialog(messageDialog) {
            createUnassignedDialog()
        }
    }

    /**
     * The trailing lambda goes to MessageDialogKt.create; when it fires, proceedWithoutAssigning
     * moves the flow to the next step.
     */
    private fun createUnassignedDialog() : MessageDialogKt = MessageDialogKt.create(
        "Warning",
        "You still have some unassigned workstations!",
        arrayListOf("Ignore And Proceed", "Assign More"),
        this,
        messageDialogViewModel
    ) { proceedWithoutAssigning() }

    private fun proceedWithoutAssigning() {
        this.showUnassignedZones()
    }

    /**
     * setState runs first so the setup panel is visible and the buttons read Cancel and Save
     * before the texts and areas are filled. The selected workstation and all others go to
     * setInclusionAreas, then the listener is reinstalled and the image redrawn.
     */
    private fun applyAssignWorkstation(workstationItem: WorkstationItem, otherWorkstations: List<WorkstationItem>) {
        setState(State.ASSIGNING_WORKSTATION)
        requireView().findViewById<TextView>(R.id.beam_edit_workstation_list_header)!!.text =
            getString(R.string.beam_workstation_assign_inclusion_area_header)
        requireView().findViewById<TextView>(R.id.beam_inclusion_area_description)!!.text =
            getString(R.string.beam_workstation_assign_inclusion_area_details, workstationItem.name)
        workstationsInclusionAreasLayout.setInclusionAreas(workstationItem, otherWorkstations)
        setTouchListener()
        redrawInclusionAreas()
    }

    /**
     * ACTION_UP goes to performClick; ACTION_MOVE passes the touch point truncated to whole
     * pixels. Any other action, such as ACTION_DOWN, returns true, and consuming ACTION_DOWN is
     * what lets the view keep receiving the following MOVE and UP events.
     */
    private fun setTouchListener() {
        imageStreamingFragment.setTouchListener(
            View.OnTouchListener { view, motionEvent ->
                var handled = true
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> handled = view.performClick()
                    MotionEvent.ACTION_MOVE -> {
                        // Dragging reshapes the active inclusion area; redraw only when it changed
                        handled = workstationsInclusionAreasLayout.onTouch(
                            motionEvent.x.toInt(),
                            motionEvent.y.toInt()
                        )
                        if (handled) {
                            redrawInclusionAreas()
                        }
                    }
                }
                handled
            }
        )
    }

    /**
     * Both flags take the opposite of enabled, so passing true disables next and back.
     */
    private fun setInputEnabled(enabled: Boolean) {
        navigationListener.setNextEnabled(!enabled)
        navigationListener.setBackEnabled(!enabled)
    }

    private fun applyGettingWorkstations() {
        setState(State.GETTING_WORKSTATIONS)
    }

    private fun applyNoWorkstations() {
        setState(State.NO_WORKSTATIONS)
    }


    /**
     * Each of the four panels is visible only in its matching state, with both area states sharing
     * the setup panel. For example, ASSIGNING_WORKSTATION shows only the setup panel and relabels
     * the buttons Cancel and Save; every other state shows Back and Next.
     */
    private fun setState(newState: State) {
        state = newState
        requireView().findViewById<LinearLayout>(R.id.beam_workstation_list_layout)!!.visibility =
            if (newState == State.LISTING_WORKSTATIONS) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.beam_no_workstations_layout)!!.visibility =
            if (newState == State.NO_WORKSTATIONS) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.beam_setup_loading_layout)!!.visibility =
            if (newState == State.GETTING_WORKSTATIONS) View.VISIBLE else View.GONE
        val areasSettingVisible = newState == State.EDITING_WORKSTATION || newState == State.ASSIGNING_WORKSTATION
        requireView().findViewById<LinearLayout>(R.id.beam_inclusion_area_setup_layout)!!.visibility =
            if (areasSettingVisible) View.VISIBLE else View.GONE
        navigationListener.setBackText(if (areasSettingVisible) "Cancel" else "Back")
        navigationListener.setNextText(if (areasSettingVisible) "Save" else "Next")
    }

    /**
     * A new adapter is built on each call, replacing the list; assign and edit clicks go straight
     * to the presenter.
     */
    private fun applyWorkstations(workstations: List<WorkstationItem>) {
        setState(State.LISTING_WORKSTATIONS)

        requireView().findViewById<RecyclerView>(R.id.beam_workstation_list)!!.adapter = WorkstationsListAdapter(
            requireContext(), workstations, Consumer<WorkstationItem> { item -> presenter.onAssignClicked(item) },
            Consumer<WorkstationItem> { item -> presenter.onEditClicked(item) }
        )
    }

    /**
     * Same steps as applyAssignWorkstation but with the edit strings and updateInclusionAreas
     * instead of setInclusionAreas.
     */
    private fun applyEditWorkstation(workstationItem: WorkstationItem, otherWorkstations: List<WorkstationItem>) {
        setState(State.EDITING_WORKSTATION)
        requireView().findViewById<TextView>(R.id.beam_edit_workstation_list_header)!!.text =
            getString(R.string.beam_workstation_edit_inclusion_area_header)
        requireView().findViewById<TextView>(R.id.beam_inclusion_area_description)!!.text =
            getString(R.string.beam_workstation_edit_inclusion_area_details, workstationItem.name)
        workstationsInclusionAreasLayout.updateInclusionAreas(workstationItem, otherWorkstations)
        setTouchListener()
        redrawInclusionAreas()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beam_workstations, container, false)
    }

    /**
     * The stream is keyed by the controller's unique id. ErrorFetchingImage does nothing, so the
     * fragment keeps whatever input and listener state it had.
     */
    private fun initEditWorkstationFragment() {
        val controller = navigationListener.workstationController
        ImageStreamingFragment.show(childFragmentManager, R.id.fragment_image_streaming, viewLifecycleOwner, imageViewModel, controller.getUniqueId()) {
            when (it) {
                is Initial -> createInclusionAreasLayout()
                is FetchingImage -> lockEditing()
                is ErrorFetchingImage -> {}
                is Fetched -> setUpWorkstations()
            }
        }
    }

    /**
     * A vertical linear list with a divider between rows; runs once per view creation before any
     * adapter is set.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.beam_workstation_list)!!.layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.beam_workstation_list)!!.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * Posts the unassigned-workstations warning on the UI thread.
     */
    override fun showAllZonesAssigned() {
        activity?.runOnUiThread { warnUnassigned() }
    }

    /**
     * In an area state the button reads Cancel, and the edit is dropped by having the presenter
     * refresh the workstations; otherwise it leaves the step.
     */
    override fun goBack() {
        when (state) {
            State.ASSIGNING_WORKSTATION, State.EDITING_WORKSTATION -> presenter.refreshWorkstations()
            else -> navigationListener.goBack()
        }
    }

    override fun goNext() {
        when (state) {
            State.ASSIGNING_WORKSTATION, State.EDITING_WORKSTATION -> {
                // The active zone comes back as a pair whose two parts become saveZone's two
                // arguments.
                val zoneData = workstationsInclusionAreasLayout.getActiveZoneData()
                presenter.saveZone(zoneData.first, zoneData.second)
            }

            else -> {
                // Outside the area states, Next asks the presenter to check assignments instead of
                // navigating directly.
                presenter.checkAllZonesAssigned()
            }
        }
    }

    override fun hideLoading() {
        // Presenter callbacks may come from any thread, so each one posts to the UI thread.
        // activity?. drops the call if detached, and the view check skips it if the view was
        // destroyed meanwhile, since requireView would throw.
        activity?.runOnUiThread { if (view != null) applyGettingWorkstations() }
    }

    override fun showEditDialog(workstationItem: WorkstationItem, otherWorkstations: List<WorkstationItem>) {
        activity?.runOnUiThread { if (view != null) applyAssignWorkstation(workstationItem, otherWorkstations) }
    }

    override fun showAssignDialog(workstationItem: WorkstationItem, otherWorkstations: List<WorkstationItem>) {
        activity?.runOnUiThread { if (view != null) applyEditWorkstation(workstationItem, otherWorkstations) }
    }

    override fun showWorkstations(workstations: List<WorkstationItem>) {
        activity?.runOnUiThread { if (view != null) applyWorkstations(workstations) }
    }

    override fun showEmptyState() {
        activity?.runOnUiThread { if (view != null) applyNoWorkstations() }
    }

    /**
     * The presenter is detached only in onDestroy, so callbacks arriving between view destruction
     * and this point rely on the view null checks.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Order matters: the container is bound before streaming starts, and setView comes before
     * loadWorkstations so results have a view to reach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindImageContainer()
        BeamHeaderFragment.addFragment(childFragmentManager, R.id.top_fragment, navigationListener.workstationController)
        setUpRecyclerView()
        navigationListener.setNextEnabled(true)
        initEditWorkstationFragment()
        presenter.setView(this)
        presenter.loadWorkstations()
    }

    /**
     * Exposes the same workstation controller held by the navigation listener.
     */
    override val controller: BeamWorkstationController
        get() = navigationListener.workstationController

    /**
     * Permission results are forwarded to the image streaming child, which requested them; super
     * is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        this.imageStreamingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Moves to the next setup step.
     */
    override fun showUnassignedZones() {
        navigationListener.goNext()
    }
}
